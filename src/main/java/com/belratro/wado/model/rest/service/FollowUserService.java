/*
 * Sends a string map body in a PUT to /user/follow, and reads the response as an untyped Object.
 */
package com.belratro.wado.model.rest.service;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.PUT;

public interface FollowUserService {

    @PUT("/user/follow")
    void follow(@Body Map<String, String> content,
                Callback<Object> callback);

}
