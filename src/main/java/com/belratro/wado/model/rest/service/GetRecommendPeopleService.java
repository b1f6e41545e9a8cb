/*
 * Asynchronous GET of /user/recommend. The HashMap entries become query parameters, and the
 * callback gets a single RecommendPeopleBean or a failure.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.RecommendPeopleBean;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface GetRecommendPeopleService {

    @GET("/user/recommend")
    void get(@QueryMap HashMap<String, String> parameters, Callback<RecommendPeopleBean> callback);
}
