/*
 * Adds to MvpView an empty-state callback and one that receives SystemNotifyBean items together
 * with their page number.
 */
package com.belratro.wado.views.chat;

import com.belratro.wado.model.models.SystemNotifyBean;
import com.belratro.wado.views.MvpView;

import java.util.List;

public interface SystemNotifyView extends MvpView {
	void showEmpty();

	void showNotifications(List<SystemNotifyBean> notifyBeans,int page);
}
