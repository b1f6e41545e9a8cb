/*
 * Paged GET of /file/photo/user. searchKey and searchType are sent as query strings, pageIdx and
 * pageMax as decimal numbers, and the reply is a PhotoInfoBean.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.PhotoInfoBean;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface GetUserPhotoService {

    @GET("/file/photo/user")
    void get(@Query("searchKey") String searchKey,
            @Query("searchType") String searchType,
            @Query("pageIdx") int pageIdx,
            @Query("pageMax") int pageMax,
            Callback<PhotoInfoBean> callback);
}
