/*
 * Fetches one event by the string id in its path, with the attrs query parameter, and parses the
 * response into an EventBean.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.EventBean;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface GetOneEventDetailsService {

    @GET("/event/{eventId}")
    void get(@Path("eventId") String eventId,
             @Query("attrs") String attrs,
             Callback<EventBean> callback);

}
