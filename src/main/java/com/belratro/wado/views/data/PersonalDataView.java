/*
 * Adds to MvpView callbacks that receive a UserListInfoBean, the personal data as a UserBean, and
 * a UserBean passed once personal data is saved.
 */
package com.belratro.wado.views.data;

import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.models.UserListInfoBean;
import com.belratro.wado.views.MvpView;

public interface PersonalDataView extends MvpView {

	void showUserListInfo(UserListInfoBean userListInfoBean);

	void showPersonalData(UserBean user);

	void showPersonalDataSaved(UserBean user);

}
