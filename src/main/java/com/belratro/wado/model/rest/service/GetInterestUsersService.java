/*
 * Requests /user/interest with query parameters taken from the caller's map, and parses the
 * response into an InterestedUsersBean.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.InterestedUsersBean;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface GetInterestUsersService {

    @GET("/user/interest")
    void get(@QueryMap Map<String, String> content,
             Callback<InterestedUsersBean> callback);

}
