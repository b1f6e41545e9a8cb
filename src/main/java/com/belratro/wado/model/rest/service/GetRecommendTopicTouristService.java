/*
 * Returns the same RecommendBean response as GetRecommendTopicService, but from /tourist/main,
 * with no user id in the path and only the query map.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.RecommendBean;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface GetRecommendTopicTouristService {

    @GET("/tourist/main")
    void get(@QueryMap HashMap<String, String> parameters, Callback<RecommendBean> callback);
}
