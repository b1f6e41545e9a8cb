/*
 * Registers a user by posting a RegisterBean to /user and handing the untyped response to the
 * callback.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.RegisterBean;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface UserRegisterService {

    @POST("/user")
    void register(@Body RegisterBean body, Callback<Object> callback);
}
