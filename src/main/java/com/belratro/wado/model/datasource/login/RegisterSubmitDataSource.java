/*
 * Contract for submitting a phone account's registration details and a user profile with a bitmap.
 */
package com.belratro.wado.model.datasource.login;

import android.graphics.Bitmap;

import com.belratro.wado.model.models.UserBean;

public interface RegisterSubmitDataSource {
    void submitAccount(String phone, String authCode, String ali, String refereeChatId, String captcha);

    void submitProfile(UserBean userBean, Bitmap bitmap);
}
