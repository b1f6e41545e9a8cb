/*
 * Carries either the token from start-up or the exception that stopped it, each set by a setter
 * returning this; the exception sits in its own field rather than in the inherited error field
 * that the other classes fill.
 */
package com.belratro.wado.common.Bus.data.data.videoauth;

import com.belratro.wado.common.Bus.data.BaseData;

/**
 * 视频认证初始化的结果
 */
public class VideoAuthenticationStarting extends BaseData {

    public String token;
    public Exception exception;

    public VideoAuthenticationStarting setException(Exception exception) {
        this.exception = exception;
        return this;
    }

    public VideoAuthenticationStarting setToken(String token) {
        this.token = token;
        return this;
    }

}
