/*
 * Creates a topic by posting a string map to /topic; the resulting TopicBean is delivered
 * asynchronously to the callback.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.TopicBean;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface CreateTopicService {

    @POST("/topic")
    void create(@Body Map<String, String> content,
                Callback<TopicBean> callback);

}
