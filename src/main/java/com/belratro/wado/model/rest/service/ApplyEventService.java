/*
 * Sends an event id and a reason as query parameters of a GET on /event/apply, and returns the
 * response untyped as Object.
 */
package com.belratro.wado.model.rest.service;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface ApplyEventService {

    @GET("/event/apply")
    void apply(@Query("eventId") long eventId,
               @Query("reason") String reason,
               Callback<Object> callback);

}
