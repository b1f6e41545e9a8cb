/*
 * Contract for the register screen: send a verification code to a phone, then register with the
 * phone, a password and that code.
 */
package com.belratro.wado.presenters.login;

import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.login.RegisterView;

/**
 * Presenter for register screen.
 */

public interface RegisterPresenter extends Presenter<RegisterView> {

    public void sendCode(String phone, String request);

    public void register(String phone, String pwd,
                         String phoneVerifyCode);
}
