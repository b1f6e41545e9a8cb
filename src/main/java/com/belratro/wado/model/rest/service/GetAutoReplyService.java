/*
 * Requests /chat/feedback for an integer type and receives an untyped Object in the callback.
 */
package com.belratro.wado.model.rest.service;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface GetAutoReplyService {

    @GET("/chat/feedback")
    void get(@Query("type") int type,
             Callback<Object> callback);

}
