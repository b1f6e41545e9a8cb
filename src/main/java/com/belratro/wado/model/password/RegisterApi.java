package com.belratro.wado.model.password;

import android.graphics.Bitmap;

import com.belratro.wado.model.models.UserBean;

/**
 * register reports through a StatusEvent that carries the phone number and the password as typed.
 * onRegisterAvatar marks the user as just registered before uploading.
 */
public interface RegisterApi {
    /**
     * Uploads the avatar of a newly registered user
     * @param user — the user's public info
     * @param bitmap — the avatar bitmap
     */
    void onRegisterAvatar(UserBean user, Bitmap bitmap);

    /**
     * Registers a new user by phone number
     */
    void register(String phoneNum, String password, String code, String userName, String gender);

}
