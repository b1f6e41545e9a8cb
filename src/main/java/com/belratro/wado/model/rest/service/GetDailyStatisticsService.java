/*
 * Fetches daily statistics for the user whose numeric id fills the path, parsed into a
 * DailyStatisticsBean.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.DailyStatisticsBean;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface GetDailyStatisticsService {

    @GET("/user/{userId}/dailystatistics")
    void get(@Path("userId") long userId,
             Callback<DailyStatisticsBean> callback);

}
