/*
 * Creates an event by posting a string map to /event; the resulting EventBean is delivered
 * asynchronously to the callback.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.EventBean;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface CreateEventService {

    @POST("/event")
    void create(@Body Map<String, String> content,
                Callback<EventBean> callback);

}
