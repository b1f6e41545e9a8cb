/*
 * Reads a user's notifications starting from the given from value, parsed into SystemNotifyBean
 * items. SystemNotifyService uses the same path but pages with startIdx and pageMax instead.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.SystemNotifyBean;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface SystemMessageService {

    @GET("/user/{userId}/notifications")
    public void get(@Path("userId") String userId, @Query("from") String from, Callback<List<SystemNotifyBean>> callback);
}
