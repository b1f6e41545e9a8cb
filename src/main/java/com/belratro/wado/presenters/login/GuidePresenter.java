/*
 * Contract for the intro screen: log in through a third-party platform with a token, or resume a
 * cached session and report whether that started.
 */
package com.belratro.wado.presenters.login;

import android.support.v4.app.FragmentActivity;

import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.login.GuideView;

/**
 * Presenter for login/signup introduction screen.
 */

public interface GuidePresenter extends Presenter<GuideView> {

    public void loginWithAccount(String platformInfo, String token);

    public boolean autoLogin(FragmentActivity activity);
}
