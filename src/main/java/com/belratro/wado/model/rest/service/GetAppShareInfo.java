/*
 * Requests share info for a type string, sent as the type query parameter, and parses the response
 * into a ShareBriefBean for the callback.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.ShareBriefBean;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface GetAppShareInfo {

    @GET("/share/app_share_info")
    void getShareInfo(@Query("type") String type,
                      Callback<ShareBriefBean> callback);

}
