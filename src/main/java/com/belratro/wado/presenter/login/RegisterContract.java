/*
 * Declares the registration presenter contract: requesting a verification code and registering
 * with account, encoded password and code.
 */
package com.belratro.wado.presenter.login;

import com.belratro.wado.mvp.BasePresenter;
import com.belratro.wado.listener.account.RegisterView;

public interface RegisterContract extends BasePresenter<RegisterView> {
    void checkAccount(String account, String type);

    void register(String account, String encodedPassword, String code);
}
