/*
 * Event that carries third-party account info with an access token, a refresh token, a bound flag
 * and an optional Retrofit error. Each setter returns this, so fields are filled by chaining calls
 * in any order.
 */
package com.belratro.wado.common.Bus.data.account2;

import com.belratro.wado.model.models.ThirdPartyInfoBean;

import retrofit.RetrofitError;

import com.belratro.wado.common.Bus.data.BusEvent;

public class ThirdPartyInfoEvent extends BusEvent {

    public ThirdPartyInfoBean thirdPartyInfo;

    /**
     * Both tokens stay null unless their setter is called.
     */
    public String accessToken;

    public String refreshToken;

    public boolean bound;

    public ThirdPartyInfoEvent setThirdPartyInfo(ThirdPartyInfoBean info) {
        this.thirdPartyInfo = info;
        return this;
    }

    public ThirdPartyInfoEvent setAccessToken(String token) {
        this.accessToken = token;
        return this;
    }

    public ThirdPartyInfoEvent setError(RetrofitError error) {
        this.error = error;
        return this;
    }

    public ThirdPartyInfoEvent setBound(boolean bound) {
        this.bound = bound;
        return this;
    }

    public ThirdPartyInfoEvent setRefreshToken(String token) {
        this.refreshToken = token;
        return this;
    }
}
