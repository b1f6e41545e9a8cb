/*
 * Creates a biu by posting a string map to /biu; the created BiuBean arrives asynchronously
 * through the callback.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.BiuBean;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface CreateBiuService {

    @POST("/biu")
    void createBiu(@Body Map<String, String> biuContent,
                   Callback<BiuBean> callback);

}
