/*
 * Contract for the reset password screen: request a code for an email with a captcha, then reset
 * the password with that code.
 */
package com.belratro.wado.presenters.login;

import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.login.ResetPasswordView;

/**
 * Presenter for reset password screen.
 */

public interface ResetPasswordPresenter extends Presenter<ResetPasswordView> {

    public void requestCode(String email, String captchaImage);

    public void resetPassword(String email, String verificationCode,
                              String newPassword);
}
