/*
 * Fetches one category by its title, which fills a path segment that Retrofit URL-encodes by
 * default, and adds any query parameters from the map.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.CategoryBean;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public interface GetCategoryDetailsService {
    @GET("/category/{title}")
    void getCategory(@Path("title") String categoryTitle,
                     @QueryMap Map<String, String>content,
                     Callback<CategoryBean> callback);
}
