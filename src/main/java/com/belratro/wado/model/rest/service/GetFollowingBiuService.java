/*
 * Requests /biu/following with query parameters from the map and returns a RecommendBiusBean; the
 * parameter type is HashMap, so a caller holding another Map must copy it into one first.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.RecommendBiusBean;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface GetFollowingBiuService {

    @GET("/biu/following")
    void get(@QueryMap HashMap<String, String> content,
             Callback<RecommendBiusBean> callback);

}
