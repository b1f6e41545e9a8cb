/*
 * POST to /topic/{topicId}/topic_reply. Options are serialized as the body, not as query
 * parameters, and the response is decoded into a TopicReplyBean.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.TopicReplyBean;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface ReplyToTopicService {
    @POST("/topic/{topicId}/topic_reply")
    void replyToTopic(@Path("topicId") String topicIdStr,
                      @Body Map<String, String> options,
                      Callback<TopicReplyBean> callback);

}
