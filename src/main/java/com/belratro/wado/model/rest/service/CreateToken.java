/*
 * Posts a string map to /token and delivers the parsed LoginReturnBean to the callback
 * asynchronously, without blocking the caller.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.LoginReturnBean;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface CreateToken {

    @POST("/token")
    void createToken(@Body HashMap<String, String> content,
                     Callback<LoginReturnBean> callback);

}
