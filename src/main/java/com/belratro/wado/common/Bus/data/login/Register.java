/*
 * Holds registration flags for success and terms acceptance plus an error, each set by a setter
 * returning this, so one instance can be built in a single chained call.
 */
package com.belratro.wado.common.Bus.data.login;

import com.belratro.wado.common.Bus.data.BaseData;

import retrofit.RetrofitError;

/**
 * 注册
 */
public class Register extends BaseData {

    public boolean succeeded;
    public boolean termsAccepted;

    public Register setError(RetrofitError error) {
        this.error = error;
        return this;
    }

    public Register setSucceeded(boolean succeeded) {
        this.succeeded = succeeded;
        return this;
    }

    public Register setTermsAccepted(boolean terms) {
        this.termsAccepted = terms;
        return this;
    }

}
