/*
 * Adds to a user's biu collections by posting a string map body to a path that embeds the numeric
 * user id; the result is untyped.
 */
package com.belratro.wado.model.rest.service;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface CollectionsBiuService {

    @POST("/user/{userId}/biu_collections")
    void collections(@Path("userId") long userId,
                     @Body HashMap<String, String> content,
                     Callback<Object> callback);

}
