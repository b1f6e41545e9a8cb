/*
 * Asynchronous GET of /user/{userId}/received_bius. The user id is passed as a string into the
 * path, options become query parameters, and results arrive as a BiuBean list.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.BiuBean;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public interface GetReceivedBiusService {

    @GET("/user/{userId}/received_bius")
    void get(@Path("userId") String userIdStr,
             @QueryMap Map<String,String> options,
             Callback<List<BiuBean>> callback);
}
