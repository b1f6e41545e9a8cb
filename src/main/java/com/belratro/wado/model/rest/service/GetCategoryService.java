/*
 * Groups three category queries that each forward the caller's string map as query parameters: a
 * CategoryBean list from /category, and CategorySearchBean lists from the fulltext and main
 * endpoints.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.model.models.CategorySearchBean;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface GetCategoryService {
    @GET("/category")
    void get(@QueryMap Map<String, String> content,
             Callback<List<CategoryBean>>callback);

    @GET("/category/fulltext")
    void fulltext(@QueryMap Map<String, String> content,
             Callback<List<CategorySearchBean>>callback);

    @GET("/category/main")
    void main(@QueryMap Map<String, String> content,
             Callback<List<CategorySearchBean>>callback);
}
