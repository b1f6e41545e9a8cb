/*
 * Declares the presenter for binding a third-party account, bound to an AuthenticationView. It has
 * one submit call and three callbacks, for when a platform authorization is cancelled, fails or
 * completes.
 */
package com.belratro.wado.presenters.data;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.data.AuthenticationView;

import java.util.HashMap;

public interface AuthenticationPresenter extends Presenter<AuthenticationView> {
    public void submitAuthentication(long userId, HashMap<String, String> data, Context context);

    public void onAuthorizeCancel(Platform platform);

    public void onAuthorizeError(Platform platform, Throwable throwable);

    public void onAuthorizeComplete(Platform platform, HashMap<String, Object> stringObjectHashMap, String nickname);
}
