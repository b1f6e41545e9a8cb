/*
 * Uploads two kinds of statistics, event records and biu additions. Each kind has a plain form
 * that posts a caller-built String body, and a second form that posts a list of beans to the same
 * path with msgType=magic fixed in the URL.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.BiuAdditionBean;
import com.belratro.wado.model.models.StatisticsBean;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface StatisticsService {

    @POST("/statistics/event")
    public void upload(@Body String body, Callback<String> callback);

    @POST("/statistics/event?msgType=magic")
    public void uploadDebug(@Body List<StatisticsBean> body, Callback<String> callback);

    @POST("/statistics/biu_addition")
    public void uploadAddtioin(@Body String body, Callback<String> callback);

    @POST("/statistics/biu_addition?msgType=magic")
    public void uploadAddtioinDebug(@Body List<BiuAdditionBean> body, Callback<String> callback);

}
