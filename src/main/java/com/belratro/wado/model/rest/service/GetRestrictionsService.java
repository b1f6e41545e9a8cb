/*
 * Asynchronous GET of /user/{userInfoId}/restrictions/ that returns one RestrictionsBean. The path
 * keeps its trailing slash as written.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.RestrictionsBean;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface GetRestrictionsService {
    @GET("/user/{userInfoId}/restrictions/")
    void get(@Path("userInfoId") long userId, Callback<RestrictionsBean> callback);
}
