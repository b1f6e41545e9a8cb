/*
 * Fetches interested users with a GET on /user/interest, where each entry of the caller's map
 * becomes a query parameter and the result is parsed into an InterestedUsersBean.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.InterestedUsersBean;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface SearchInterestUser {

    @GET("/user/interest")
    public void get(@QueryMap HashMap<String, String> query, Callback<InterestedUsersBean> callback);

}
