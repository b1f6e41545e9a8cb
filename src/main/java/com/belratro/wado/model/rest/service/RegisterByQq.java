/*
 * POST to /user/qq with the QqData object serialized as the request body and an untyped response.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.QqData;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface RegisterByQq {

    @POST("/user/qq")
    void register(@Body QqData qqData, Callback<Object> callback);
}
