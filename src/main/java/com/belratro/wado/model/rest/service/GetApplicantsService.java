/*
 * Pages through the applicants of an event: the event id fills the path, pageIdx and pageMax are
 * query parameters, and each page arrives as a UserBean list.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.UserBean;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface GetApplicantsService {

    @GET("/event/{eventId}/applys")
    void get(@Path("eventId") long eventId,
             @Query("pageIdx") int pageIdx,
             @Query("pageMax") int pageMax,
             Callback<List<UserBean>> callback);

}
