/*
 * Adds to MvpView an empty-state callback and one that receives UserBean fans with a page number.
 */
package com.belratro.wado.views.chat;

import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.views.MvpView;

import java.util.List;

public interface NewFansView extends MvpView {
	void showEmpty();

	void showFans(List<UserBean> fans,int page);
}
