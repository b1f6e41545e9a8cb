/*
 * Requests a single card advertisement for the city passed as a query parameter, and returns it as
 * an AdvertisementBean.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.AdvertisementBean;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface GetCardAdService {

    @GET("/ad/card")
    void get(@Query("city") String city,
             Callback<AdvertisementBean> callback);

}
