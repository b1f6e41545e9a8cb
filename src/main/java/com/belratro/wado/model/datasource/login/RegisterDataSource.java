/*
 * Contract for requesting a phone verification code and checking the entered code.
 */
package com.belratro.wado.model.datasource.login;

public interface RegisterDataSource {
    void requestAuthCode(String phone, String captcha);

    void verifyAuthCode(String phone, String authCode);
}
