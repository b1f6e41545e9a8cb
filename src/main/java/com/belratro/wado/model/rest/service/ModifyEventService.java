/*
 * PUT to /event/{eventId}. The string map is serialized as the request body, not as query
 * parameters.
 */
package com.belratro.wado.model.rest.service;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface ModifyEventService {
    @PUT("/event/{eventId}")
    void modify(@Path("eventId") long eventId, @Body Map<String, String> parameters, Callback<Object> callback);
}
