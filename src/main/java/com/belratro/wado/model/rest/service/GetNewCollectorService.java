/*
 * Requests /user/my/new_collectors with query parameters taken from the caller's map, and parses
 * the response into a CollectorListBean.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.CollectorListBean;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface GetNewCollectorService {

    @GET("/user/my/new_collectors")
    void get(@QueryMap Map<String, String> content,
             Callback<CollectorListBean> callback);

}
