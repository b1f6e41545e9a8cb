/*
 * Declares the phone login presenter contract: validating and sending phone credentials, and
 * saving a successful login result.
 */
package com.belratro.wado.presenter.login;

import com.belratro.wado.model.models.LoginReturnBean;
import com.belratro.wado.mvp.BasePresenter;
import com.belratro.wado.listener.account.LoginView;

public interface LoginContract extends BasePresenter<LoginView> {
    void onLoginSuccess(LoginReturnBean loginResultBean, String path, boolean toSave);

    void login(String account, String code);
}
