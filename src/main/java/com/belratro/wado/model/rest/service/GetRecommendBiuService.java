/*
 * Asynchronous GET of /biu/recommendation. The parameter type requires a HashMap rather than any
 * Map, and the response is decoded into one RecommendBiusBean.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.RecommendBiusBean;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface GetRecommendBiuService {

    @GET("/biu/recommendation")
    void get(@QueryMap HashMap<String, String> parameters, Callback<RecommendBiusBean> callback);
}
