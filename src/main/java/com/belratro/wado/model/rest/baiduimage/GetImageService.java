/*
 * Declares a single asynchronous GET on /i, whose response is parsed into a BDImageResultBean and
 * handed to the callback.
 */
package com.belratro.wado.model.rest.baiduimage;

import com.belratro.wado.model.models.BDImageResultBean;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface GetImageService {

    /**
     * Each argument becomes the query parameter named in its annotation, so the Java parameter t
     * is sent under the key tn.
     */
    @GET("/i")
    void get(@Query("word") String word,
             @Query("pn") int pn,
             @Query("rn") int rn,
             @Query("z") int z,
             @Query("tn") String t,
             @Query("ie") String ie,
             Callback<BDImageResultBean> callback);

}
