/*
 * GET of /biu/likes with query map parameters, decoded into the LastestWorkBean type that
 * GetTopicByUserIdService also uses.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.LastestWorkBean;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface SearchBiuByHot {

    @GET("/biu/likes")
    void search(@QueryMap Map<String, String> parameters, Callback<LastestWorkBean> callback);
}
