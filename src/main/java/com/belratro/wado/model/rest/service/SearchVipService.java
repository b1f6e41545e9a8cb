/*
 * Sends a GET to /user/vip with every map entry as a query parameter, and parses the response into
 * a VipUsersBean.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.VipUsersBean;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface SearchVipService {

    @GET("/user/vip")
    public void search(@QueryMap HashMap<String, String> query, Callback<VipUsersBean> callback);

}
