/*
 * Sends a string map body in a PUT to the subscriptions path of the user whose info id is
 * substituted into the URL.
 */
package com.belratro.wado.model.rest.service;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface SubscribeChannelService {

    @PUT("/user/{userInfoId}/subscriptions")
    public void subscriptions(@Path("userInfoId") long userInfoId, @Body HashMap<String, String> body, Callback<Object> callback);
}
