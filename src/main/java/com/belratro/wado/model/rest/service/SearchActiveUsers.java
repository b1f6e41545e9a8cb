/*
 * Asynchronous GET of /user/active_users. Query map entries become URL parameters, and the reply
 * is decoded into an ActiveUsersBean.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.ActiveUsersBean;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface SearchActiveUsers {

    @GET("/user/active_users")
    void get(@QueryMap Map<String, String> parameters, Callback<ActiveUsersBean> callback);
}
