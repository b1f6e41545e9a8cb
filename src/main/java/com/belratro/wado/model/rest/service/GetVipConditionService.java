/*
 * GET of /application/vip_condition without parameters, decoded into a list of strings.
 */
package com.belratro.wado.model.rest.service;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;

public interface GetVipConditionService {

    @GET("/application/vip_condition")
    void get(Callback<List<String>> callback);
}
