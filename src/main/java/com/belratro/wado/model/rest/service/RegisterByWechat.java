/*
 * POST to /user/wechat with the WechatData object serialized as the request body and an untyped
 * response.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.WechatData;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface RegisterByWechat {

    @POST("/user/wechat")
    void register(@Body WechatData wechatData, Callback<Object> callback);
}
