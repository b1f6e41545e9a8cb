/*
 * Reports the authentication outcome as a flag plus the inherited error field; both setters return
 * this, so a result can be built in one chained expression.
 */
package com.belratro.wado.common.Bus.data.data.videoauth;

import com.belratro.wado.common.Bus.data.BaseData;

import retrofit.RetrofitError;

/**
 * 视频认证结果
 */
public class VideoAuthenticationResult extends BaseData {

    public boolean authenticated;

    public VideoAuthenticationResult setError(RetrofitError error) {
        this.error = error;
        return this;
    }

    public VideoAuthenticationResult setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
        return this;
    }

}
