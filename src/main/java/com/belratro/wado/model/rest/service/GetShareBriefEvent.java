/*
 * Asynchronous GET of /share/biu/{biuId}/brief. The type string is sent as a query parameter, and
 * the reply is decoded into a ShareBriefBean.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.ShareBriefBean;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface GetShareBriefEvent {
    @GET("/share/biu/{biuId}/brief")
    void getBrief(@Path("biuId") long biuId, @Query("type")String type, Callback<ShareBriefBean> callback);
}
