/*
 * GET of /biu/recommendation/random with HashMap query parameters. The response is decoded through
 * the generic GenericBean wrapper parameterized with BiuBean.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.GenericBean;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface RecommendBiuRandomService {

    @GET("/biu/recommendation/random")
    void requestBiu(@QueryMap HashMap<String, String> parameters, Callback<GenericBean<BiuBean>> callback);
}
