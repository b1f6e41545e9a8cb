/*
 * Contract for the final register step: submit the account details, profile fields and an avatar
 * bitmap for a new user.
 */
package com.belratro.wado.presenters.login;

import android.graphics.Bitmap;

import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.login.RegisterSubmitView;

/**
 * Presenter for register submit screen.
 */

public interface RegisterSubmitPresenter extends Presenter<RegisterSubmitView> {

    public void submit(String mobile, String password, String description, String name,
                       int genderId, String residentInfo,
                       Bitmap accountImage);
}
