/*
 * Declares a Retrofit interface that posts a phone number and password as form fields to
 * /user/login and returns a UserBean asynchronously.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.UserBean;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface LoginService {

    /**
     * Because the method returns void and takes a Callback, Retrofit runs the request
     * asynchronously and hands the result or the error to that callback.
     */
    @FormUrlEncoded
    @POST("/user/login")
    void login(@Field("phoneNum") String phoneNum,
               @Field("password") String password,
               Callback<UserBean> callback);

}
