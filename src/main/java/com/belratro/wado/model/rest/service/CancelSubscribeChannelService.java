/*
 * Deletes one channel subscription with a DELETE whose path carries the user id, passed as userId
 * and bound to userInfoId, followed by the channel id.
 */
package com.belratro.wado.model.rest.service;

import retrofit.Callback;
import retrofit.http.DELETE;
import retrofit.http.Path;

public interface CancelSubscribeChannelService {

    @DELETE("/user/{userInfoId}/subscriptions/{channelId}")
    void cancelSubscriptions(@Path("userInfoId") long userId,
                             @Path("channelId") long channelId,
                             Callback<Object> callback);

}
