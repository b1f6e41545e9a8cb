/*
 * Sends the phone number and the code as the phoneNum and code query parameters of a GET, and
 * delivers an untyped result asynchronously.
 */
package com.belratro.wado.model.rest.service;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface CheckAuthCodeService {

    /**
     * 验证验证码是否正确
     * @param phone
     * @param code
     * @param callback
     */
    @GET("/code/validate")
    void check(@Query("phoneNum") String phone, @Query("code") String code, Callback<Object> callback);
}
