/*
 * Lists categories from /category/popularity using query parameters supplied by the caller, with
 * the result wrapped in a GenericBean of CategoryBean.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.model.models.GenericBean;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface GetPopularityCategoryService {

    @GET("/category/popularity")
    void get(@QueryMap Map<String, String> content,
             Callback<GenericBean<CategoryBean>> callback);

}
