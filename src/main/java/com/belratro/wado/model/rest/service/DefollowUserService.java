/*
 * Sends a string map body in a PUT to /user/defollow, and reads the response as an untyped Object.
 */
package com.belratro.wado.model.rest.service;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.PUT;

public interface DefollowUserService {

    @PUT("/user/defollow")
    void defollow(@Body Map<String, String> content,
                  Callback<Object> callback);

}
