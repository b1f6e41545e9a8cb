/*
 * Sends DELETE to /user/{userId}/received_bius/{biuId} with both ids passed as strings, and hands
 * the reply over as a String.
 */
package com.belratro.wado.model.rest.service;

import retrofit.Callback;
import retrofit.http.DELETE;
import retrofit.http.Path;

public interface IgnoreBiuService {

    @DELETE("/user/{userId}/received_bius/{biuId}")
    void ignore(@Path("userId") String userIdStr,
                @Path("biuId") String biuIdStr,
                Callback<String> callback);
}
