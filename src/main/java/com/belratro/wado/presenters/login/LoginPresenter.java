/*
 * Contract for the phone login screen: log in with a phone and password, and finish a login from a
 * returned login result.
 */
package com.belratro.wado.presenters.login;

import com.belratro.wado.model.models.LoginReturnBean;
import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.login.LoginView;

/**
 * Presenter for login screen.
 */

public interface LoginPresenter extends Presenter<LoginView> {

    public void handleLoginReturn(LoginReturnBean loginReturnBean,
                                  String phone, boolean rememberMe);

    public void login(String phone, String password);
}
