/*
 * Pages through a user's followers at /user/{userInfoId}/followers, sending pageIdx, pageMax and
 * attrs as query parameters; each page arrives as a UserBean list.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.UserBean;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface GetFollowerService {

    @GET("/user/{userInfoId}/followers")
    void get(@Path("userInfoId") long userInfoId,
             @Query("pageIdx") int pageIdx,
             @Query("pageMax") int pageMax,
             @Query("attrs") String attrs,
             Callback<List<UserBean>> callback);

}
