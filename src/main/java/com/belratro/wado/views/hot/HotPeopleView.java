/*
 * Adds to MvpView three callbacks that each receive a UserBean list, plus an empty-state callback.
 */
package com.belratro.wado.views.hot;

import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.views.MvpView;

import java.util.List;

public interface HotPeopleView extends MvpView {
	void showHotPeople(List<UserBean> users);

	void showPeopleRefresh(List<UserBean> users);

	void showMorePeople(List<UserBean> users);

	void showPeopleEmpty();
}
