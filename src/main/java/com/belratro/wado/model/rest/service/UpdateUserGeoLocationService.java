/*
 * Sends the given string map in a PUT to the geo path of the user whose id fills the URL, and
 * receives a String reply.
 */
package com.belratro.wado.model.rest.service;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface UpdateUserGeoLocationService {

    @PUT("/user/{userId}/geo")
    public void update(@Path("userId") long userId, @Body Map<String, String> body, Callback<String> callback);
}
