/*
 * Requests /biu/create_time with query parameters taken from the caller's map, and parses the
 * response into a LastestWorkBean.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.LastestWorkBean;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface GetLatestBiuService {

    @GET("/biu/create_time")
    void get(@QueryMap Map<String, String> content,
             Callback<LastestWorkBean> callback);

}
