/*
 * Adds to MvpView two UserBean list callbacks, one plain and one with a page number, plus an
 * empty-state callback.
 */
package com.belratro.wado.views.discover;

import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.views.MvpView;

import java.util.List;

public interface VipUserView extends MvpView{

	void showVipUsers(List<UserBean> users);

	void showVipUsersPage(List<UserBean> users, int page);

	void showVipEmpty();
}
