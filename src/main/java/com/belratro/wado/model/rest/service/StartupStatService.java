/*
 * Posts a string map as the request body to the startup statistics endpoint and receives a String
 * reply.
 */
package com.belratro.wado.model.rest.service;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface StartupStatService {

    @POST("/statistics/startup")
    public void statistics(@Body HashMap<String, String> body, Callback<String> callback);
}
