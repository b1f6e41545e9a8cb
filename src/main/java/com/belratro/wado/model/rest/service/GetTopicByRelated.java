/*
 * Paged GET of /user/{userId}/related_topic_bius, decoded into a BiusBean. The string user id
 * fills the path, pageIdx and pageMax are sent as decimal numbers, and a null attrs or related is
 * omitted.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.BiusBean;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface GetTopicByRelated {

    @GET("/user/{userId}/related_topic_bius")
    void search(@Path("userId") String userIdStr,
                   @Query("attrs") String attrs,
                   @Query("pageIdx") int pageIdx,
                   @Query("pageMax") int pageMax,
                   @Query("related") String related,
                   Callback<BiusBean> callback);
}
