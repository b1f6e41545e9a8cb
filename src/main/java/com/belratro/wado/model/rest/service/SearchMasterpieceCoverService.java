/*
 * Issues a GET on /masterpiece/priority whose query parameters come entirely from the supplied
 * map, and parses the response into a list of MasterpieceBean for the callback.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.MasterpieceBean;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface SearchMasterpieceCoverService {

    @GET("/masterpiece/priority")
    public void search(@QueryMap HashMap<String, String> query, Callback<List<MasterpieceBean>> callback);

}
