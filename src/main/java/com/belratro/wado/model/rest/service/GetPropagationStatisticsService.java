/*
 * Requests /statistics/propagation with query parameters from the caller's map and delivers the
 * result as a list of PropagationBean.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.PropagationBean;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface GetPropagationStatisticsService {

    @GET("/statistics/propagation")
    void get(@QueryMap Map<String, String> content,
             Callback<List<PropagationBean>> callback);

}
