/*
 * Uploads a share result by posting a ShareResultBean, serialized by the adapter's converter, to
 * /share.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.ShareResultBean;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface UploadShareResultService {

    @POST("/share")
    public void upload(@Body ShareResultBean shareResult, Callback<Object> callback);
}
