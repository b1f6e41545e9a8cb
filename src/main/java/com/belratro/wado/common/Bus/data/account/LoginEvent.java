/*
 * Carries the outcome of a login attempt. The first constructor records the result with the
 * username, password and token used. The second records the result with a Retrofit error and the
 * token.
 */
package com.belratro.wado.common.Bus.data.account;

import com.belratro.wado.common.Bus.data.BusEvent;
import com.belratro.wado.model.models.LoginReturnBean;

import retrofit.RetrofitError;

public class LoginEvent extends BusEvent {

    /**
     * Starts at -1, and neither constructor sets it, so any other value has to be assigned after
     * construction.
     */
    public int status = -1;
    public LoginReturnBean loginResult;

    public String username, password;
    public String token;

    public LoginEvent(LoginReturnBean loginResult, String username, String password, String
            token) {
        this.loginResult = loginResult;
        this.username = username;
        this.password = password;
        this.token = token;
    }

    /**
     * Leaves username and password null; only the token is kept.
     */
    public LoginEvent(LoginReturnBean loginResult, RetrofitError error, String token) {
        this.error = error;
        this.loginResult = loginResult;
        this.token = token;
    }
}
