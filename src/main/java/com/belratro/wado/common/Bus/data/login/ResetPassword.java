/*
 * Holds a password-reset outcome: whether a code was sent, whether the reset succeeded, and any
 * error, all set through setters that return this for chaining.
 */
package com.belratro.wado.common.Bus.data.login;

import com.belratro.wado.common.Bus.data.BaseData;

import retrofit.RetrofitError;

/**
 * 重置密码
 */
public class ResetPassword extends BaseData {

    public boolean succeeded;
    public boolean codeSent;

    public ResetPassword setError(RetrofitError error) {
        this.error = error;
        return this;
    }

    public ResetPassword setSucceeded(boolean succeeded) {
        this.succeeded = succeeded;
        return this;
    }

    public ResetPassword setCodeSent(boolean sent) {
        this.codeSent = sent;
        return this;
    }


}
