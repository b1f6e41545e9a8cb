/*
 * GET of /user/{userInfoId} with a string id and an attrs query parameter. The response is decoded
 * as a UserBean list, not as a single bean.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.UserBean;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface GetUserDetailsService {
    @GET("/user/{userInfoId}")
    void get(@Path("userInfoId") String userId,
             @Query("attrs") String attrs,
             Callback<List<UserBean>> callback);
}
