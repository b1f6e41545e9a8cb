/*
 * Fetches the statistics of the channel whose numeric id fills the path, parsed into a
 * SquareChannelStatisticsBean.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.SquareChannelStatisticsBean;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface GetChannelStatisticsService {

    @GET("/channel/{channelId}/statistics")
    void get(@Path("channelId") long channelId,
             Callback<SquareChannelStatisticsBean> callback);

}
