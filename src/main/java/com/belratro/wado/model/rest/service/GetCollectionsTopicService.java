/*
 * Pages through a user's biu collections and returns a BiusBean; the attrs and related strings are
 * sent as query parameters, along with pageIdx and pageMax.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.BiusBean;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface GetCollectionsTopicService {

    /**
     * The Java parameter attr is bound to the query key attrs.
     */
    @GET("/user/{userId}/biu_collections")
    void getCollectionsTopic(@Path("userId") long userId,
                             @Query("attrs") String attr,
                             @Query("pageIdx") int pageIdx,
                             @Query("pageMax") int pageMax,
                             @Query("related") String related,
                             Callback<BiusBean> callback);
}
