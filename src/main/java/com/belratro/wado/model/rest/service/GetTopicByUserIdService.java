/*
 * Asynchronous GET of /biu/user/{userId}. The user id is passed as a string in the path, options
 * become query parameters, and the result is a LastestWorkBean.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.LastestWorkBean;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public interface GetTopicByUserIdService {

    @GET("/biu/user/{userId}")
    void search(@Path("userId") String userIdStr,
                   @QueryMap Map<String, String> options,
                   Callback<LastestWorkBean> callback);
}
