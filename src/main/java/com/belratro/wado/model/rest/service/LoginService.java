/*
 * GET of /user/login with phoneNum and password sent as query parameters in the URL. The response
 * is decoded into a UserBean.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.UserBean;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface LoginService {

    @GET("/user/login")
    void login(@Query("phoneNum") String phoneNum,
               @Query("password") String password,
               Callback<UserBean> callback);

}
