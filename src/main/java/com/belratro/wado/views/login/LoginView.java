/*
 * Adds to MvpView a success callback that receives a LoginReturnBean and a no-argument failure
 * callback.
 */
package com.belratro.wado.views.login;

import com.belratro.wado.model.models.LoginReturnBean;
import com.belratro.wado.views.MvpView;

public interface LoginView extends MvpView {

	void showLoginSuccess(LoginReturnBean result);

	void showLoginFailed();
}
