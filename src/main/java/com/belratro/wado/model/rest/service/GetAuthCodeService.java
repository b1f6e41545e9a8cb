package com.belratro.wado.model.rest.service;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * type is optional in practice, since a null value is omitted from the query.
 */
public interface GetAuthCodeService {

    /**
     * 获取验证码
     * @param phone 电话号码
     * @param type
     * @param callback
     */
    @GET("/code/send")
    void getCode(@Query("phoneNum") String phone,
                 @Query("type") String type,
                 Callback<Object> callback);
}
