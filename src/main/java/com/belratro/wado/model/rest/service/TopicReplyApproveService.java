/*
 * Adds or removes a like on one topic reply. Both calls target the same URL built from the topic
 * and reply ids and differ only in HTTP method.
 */
package com.belratro.wado.model.rest.service;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.POST;
import retrofit.http.Path;

public interface TopicReplyApproveService {

    @POST("/topic/{topicId}/topic_reply/{replyId}/like")
    public void approveReply(@Path("topicId") long topicId, @Path("replyId") long replyId, @Body String body, Callback<String> callback);

    /**
     * DELETE carries no body, so unlike approveReply only the two ids are sent.
     */
    @DELETE("/topic/{topicId}/topic_reply/{replyId}/like")
    public void cancleApproveReply(@Path("topicId") long topicId, @Path("replyId") long replyId, Callback<String> callback);
}
