/*
 * GET of /application/my. The HashMap options become query parameters, and the response is decoded
 * into an ApplicationBean list.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.ApplicationBean;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface SearchApplication {

    @GET("/application/my")
    void search(@QueryMap HashMap<String, String> options, Callback<List<ApplicationBean>> callback);
}
