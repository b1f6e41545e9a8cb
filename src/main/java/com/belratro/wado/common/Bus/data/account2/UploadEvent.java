/*
 * Event that reports an upload result: a token, a verified flag, a Retrofit error for network
 * failures, and a separate ClientException from the OSS SDK for upload failures.
 */
package com.belratro.wado.common.Bus.data.account2;

import com.alibaba.sdk.android.oss.ClientException;
import com.belratro.wado.model.models.UserBean;

import retrofit.RetrofitError;

import com.belratro.wado.common.Bus.data.BusEvent;

public class UploadEvent extends BusEvent {

    /**
     * No setter assigns user, so only direct field access fills it.
     */
    public UserBean user;

    public String token;

    public boolean verified;

    public ClientException uploadException;

    public UploadEvent setUploadException(ClientException e) {
        this.uploadException = e;
        return this;
    }

    public UploadEvent setError(RetrofitError error) {
        this.error = error;
        return this;
    }

    public UploadEvent setToken(String token) {
        this.token = token;
        return this;
    }

    public UploadEvent setVerified(boolean flag) {
        this.verified = flag;
        return this;
    }
}
