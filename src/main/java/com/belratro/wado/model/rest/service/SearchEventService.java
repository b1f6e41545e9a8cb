/*
 * Runs a paged event search: attrs, page index, page size, search key and value go out as query
 * parameters, and the resulting EventBean list is handed to the callback asynchronously.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.EventBean;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface SearchEventService {

    @GET("/event")
    public void get(@Query("attrs") String attrs, @Query("pageIdx") int pageIdx, @Query("pageMax") int pageMax,
                    @Query("searchKey") String searchKey, @Query("val") String val,
                    Callback<List<EventBean>> callback);

}
