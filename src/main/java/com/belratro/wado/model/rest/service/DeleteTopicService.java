/*
 * Deletes the topic whose numeric id fills the path, and reports the untyped response through the
 * callback.
 */
package com.belratro.wado.model.rest.service;

import retrofit.Callback;
import retrofit.http.DELETE;
import retrofit.http.Path;

public interface DeleteTopicService {

    @DELETE("/topic/{topicId}")
    void delete(@Path("topicId") long topicId,
                Callback<Object> callback);

}
