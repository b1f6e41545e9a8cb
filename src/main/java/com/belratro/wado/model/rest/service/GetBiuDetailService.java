/*
 * Loads one biu by the string id in its path; any extra query parameters come from the caller's
 * map, and the result is a BiuBean.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.BiuBean;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public interface GetBiuDetailService {

    @GET("/biu/{biuId}")
    void get(@Path("biuId") String biuId,
             @QueryMap Map<String, String> content,
             Callback<BiuBean> callback);

}
