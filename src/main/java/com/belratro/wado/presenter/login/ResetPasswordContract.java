/*
 * Declares the password reset presenter contract: sending a reset code and resetting with account,
 * encoded password and code.
 */
package com.belratro.wado.presenter.login;

import com.belratro.wado.mvp.BasePresenter;
import com.belratro.wado.listener.account.AccountActionView;

public interface ResetPasswordContract extends BasePresenter<AccountActionView> {
    void sendCode(String account, String type);

    void resetPassword(String account, String encodedPassword, String code);
}
