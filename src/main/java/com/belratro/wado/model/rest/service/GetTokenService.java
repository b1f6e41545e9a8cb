/*
 * Asynchronous GET of /token. The HashMap entries become query parameters, and the response is
 * decoded into a UserBean.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.UserBean;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface GetTokenService {

    @GET("/token")
    void get(@QueryMap HashMap<String, String> parameters, Callback<UserBean> callback);
}
