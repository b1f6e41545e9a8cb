/*
 * Asynchronous GET of /channel. The HashMap entries become query parameters, and the response is
 * decoded into a SquareChannelBean list.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.SquareChannelBean;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface SearchChannelService {

    @GET("/channel")
    void get(@QueryMap HashMap<String, String> parameters,
             Callback<List<SquareChannelBean>> callback);
}
