/*
 * Declares the login presenter contract: binding a token and chat id, and starting a login from
 * cached credentials.
 */
package com.belratro.wado.presenter.login;

import android.support.v4.app.FragmentActivity;

import com.belratro.wado.mvp.BasePresenter;
import com.belratro.wado.listener.account.LoginListener;

public interface AutoLoginContract extends BasePresenter<LoginListener> {
    void onTokenLogin(String token, String chatId);

    boolean tryAutoLogin(final FragmentActivity activity);
}
