/*
 * Retrofit GET of /biu/{biuId}/propagate_users. The void return with a trailing Callback makes the
 * call asynchronous. biuId fills the path, map entries become query parameters, and the callback
 * receives a UserBean list.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.UserBean;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public interface GetPropagationUsersService{

    @GET("/biu/{biuId}/propagate_users")
    void get(@Path("biuId") long biuId,
             @QueryMap Map<String, String> parameters,
             Callback<List<UserBean>> callback);
}
