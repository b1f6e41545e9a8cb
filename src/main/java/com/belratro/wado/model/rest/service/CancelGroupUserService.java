/*
 * Issues a DELETE for a chat group member; the group id and the chat user id are strings placed as
 * path segments, in that order.
 */
package com.belratro.wado.model.rest.service;

import retrofit.Callback;
import retrofit.http.DELETE;
import retrofit.http.Path;

public interface CancelGroupUserService {

    @DELETE("/chat/group/{groupId}/{chatUserId}")
    void cancel(@Path("groupId") String groupId,
                @Path("chatUserId") String chatUserId,
                Callback<Object> callback);

}
