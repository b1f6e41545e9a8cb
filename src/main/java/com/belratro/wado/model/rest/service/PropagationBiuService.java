/*
 * POST to /biu/{biuId}/propagation with the biu id as a string and options as the request body.
 * The reply is decoded into an Integer list.
 */
package com.belratro.wado.model.rest.service;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface PropagationBiuService {
    @POST("/biu/{biuId}/propagation")
    void propagate(@Path("biuId") String biuIdStr,
                   @Body Map<String, String> options,
                   Callback<List<Integer>> callback);
}
