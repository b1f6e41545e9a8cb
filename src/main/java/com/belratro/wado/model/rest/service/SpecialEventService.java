/*
 * Requests one page of the special category list, sending page index, page size and attrs as query
 * parameters, and delivers the parsed CategoryBean list to the callback.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.CategoryBean;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface SpecialEventService {

    @GET("/category/special_list")
    public void getList(@Query("pageIdx") int pageIdx, @Query("pageMax") int pageMax, @Query("attrs") String attrs, Callback<List<CategoryBean>> callback);
}
