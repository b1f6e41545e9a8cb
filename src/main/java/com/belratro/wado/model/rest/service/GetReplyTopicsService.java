/*
 * Two GETs that decode a ReplyBiusBean for a numeric user id. combined_replied_bius takes named
 * paging and filter parameters, and replied_by_bius takes a free-form query map.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.ReplyBiusBean;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;

public interface GetReplyTopicsService {

    /**
     * Retrofit 1 omits a query parameter whose value is null, so attrs or related can be left out.
     */
    @GET("/user/{userId}/combined_replied_bius")
    void getReplyTopic(@Path("userId") long userId,
                   @Query("attrs") String attrs,
                   @Query("pageIdx") int pageIdx,
                   @Query("pageMax") int pageMax,
                   @Query("related") String related,
                   Callback<ReplyBiusBean> callback);


    @GET("/user/{userId}/replied_by_bius")
    void getOtherReply(@Path("userId")long userId,
                   @QueryMap Map<String, String> parameters,
                   Callback<ReplyBiusBean> callback);

}
