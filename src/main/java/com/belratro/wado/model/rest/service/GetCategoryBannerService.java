/*
 * Fetches category banner advertisements as a list of AdvertisementBean, with every query
 * parameter taken from the caller's string map.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.AdvertisementBean;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface GetCategoryBannerService {
    @GET("/ad/category_banner")
    void getCategoryBanner(@QueryMap Map<String, String> content,
                            Callback<List<AdvertisementBean>>callback);
}
