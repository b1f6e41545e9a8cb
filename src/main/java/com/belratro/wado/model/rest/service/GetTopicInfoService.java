/*
 * Fetches one TopicBean from /topic/{topicId}. The topic id is a string path segment, and attrs is
 * sent as a query parameter.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.TopicBean;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface GetTopicInfoService {
    @GET("/topic/{topicId}")
    void get(@Path("topicId") String topicId,
             @Query("attrs") String attrs, Callback<TopicBean> callback);
}
