/*
 * Deletes one reply of a topic; the topic id and the reply id fill the two path segments, in that
 * order.
 */
package com.belratro.wado.model.rest.service;

import retrofit.Callback;
import retrofit.http.DELETE;
import retrofit.http.Path;

public interface DeleteTopicReply {

    @DELETE("/topic/{topicId}/topic_reply/{replyId}")
    void delete(@Path("topicId") long topicId,
                @Path("replyId") long reply,
                Callback<Object> callback);

}
