/*
 * Fetches a UserBean list from /user/my/new_followers, sending userAttrs and a timestamp, passed
 * as a string, as query parameters.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.UserBean;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface GetNewFollowerService {

    @GET("/user/my/new_followers")
    void get(@Query("userAttrs") String userAttrs,
             @Query("timestamp") String timestamp,
             Callback<List<UserBean>> callback);

}
