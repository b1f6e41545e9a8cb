/*
 * Requests the landing advertisement for the city passed as a query parameter, and returns it as a
 * LandingAdBean.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.LandingAdBean;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface GetLandingAdService {

    @GET("/ad/landing")
    void get(@Query("city") String city,
             Callback<LandingAdBean> callback);
}
