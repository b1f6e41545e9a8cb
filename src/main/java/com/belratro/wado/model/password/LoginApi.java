package com.belratro.wado.model.password;

import com.belratro.wado.model.models.LoginReturnBean;

/**
 * loginByPhone reports through a LoginEvent carrying requestTag. Nothing is stored until
 * onLoginSuccess is called with the returned bean.
 */
public interface LoginApi {

    /**
     * Stores the login result and posts a login event
     */
    void onLoginSuccess(LoginReturnBean bean, String token, boolean withBean, String from);

    /**
     * @param token      the phone number
     * @param requestTag passed back with the login event
     */
    void loginByPhone(String token, String credential, String requestTag);
}
