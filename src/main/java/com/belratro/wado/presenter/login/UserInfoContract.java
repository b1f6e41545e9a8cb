/*
 * Declares the profile submission presenter contract: account and password, plus region, nickname,
 * gender, birthday and an avatar bitmap.
 */
package com.belratro.wado.presenter.login;

import android.graphics.Bitmap;

import com.belratro.wado.mvp.BasePresenter;
import com.belratro.wado.listener.account.RegisterListener;

public interface UserInfoContract extends BasePresenter<RegisterListener> {
    void submitUserInfo(String account, String password, String region,
                        String nickname, int gender, String birthday, Bitmap avatar);
}
