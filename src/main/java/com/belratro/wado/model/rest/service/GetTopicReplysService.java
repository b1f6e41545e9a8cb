/*
 * GET of /topic/{topicId}/topic_reply, decoded into a TopicReplyBean list. ReplyToTopicService
 * posts to the same path, while here the options entries become query parameters.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.TopicReplyBean;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public interface GetTopicReplysService {

    @GET("/topic/{topicId}/topic_reply")
    void getTopicReplys(@Path("topicId") String topicId,
                            @QueryMap Map<String,String> options,
                            Callback<List<TopicReplyBean>> callback);
}
