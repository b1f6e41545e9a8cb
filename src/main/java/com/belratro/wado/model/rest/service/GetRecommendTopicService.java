/*
 * GET of /user/{userId}/main with the numeric userId in the path. GetRecommendTopicTouristService
 * fetches the same RecommendBean type without an id.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.RecommendBean;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public interface GetRecommendTopicService {

    @GET("/user/{userId}/main")
    void get(@Path("userId") long userId, @QueryMap HashMap<String, String> parameters, Callback<RecommendBean> callback);
}
