/*
 * Fetches a list of PropagationPoint for the biu whose string id fills the {biuId} path segment,
 * and delivers it through the callback.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.PropagationPoint;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface BiuPropagationRecordService {

    @GET("/biu/{biuId}/propagation_record")
    void get(@Path("biuId") String biuId,
             Callback<List<PropagationPoint>> callback);

}
