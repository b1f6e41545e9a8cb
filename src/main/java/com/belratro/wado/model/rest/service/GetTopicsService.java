/*
 * Asynchronous GET of /user/{userInfoId}/received_topics. The user id string fills the path,
 * options become query parameters, and results arrive as a TopicBean list.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.TopicBean;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public interface GetTopicsService {
    @GET("/user/{userInfoId}/received_topics")
    void search(@Path("userInfoId") String userIdStr,
            @QueryMap Map<String,String> options,
            Callback<List<TopicBean>> callback);
}
