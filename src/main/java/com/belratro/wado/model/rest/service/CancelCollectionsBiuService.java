/*
 * Removes one biu from a user's collections with a DELETE that puts both numeric ids into the
 * path; the callback receives an untyped result.
 */
package com.belratro.wado.model.rest.service;

import retrofit.Callback;
import retrofit.http.DELETE;
import retrofit.http.Path;

public interface CancelCollectionsBiuService {

    @DELETE("/user/{userId}/biu_collections/{biuId}")
    void cancelCollections(@Path("userId") long userId,
                           @Path("biuId") long biuId,
                           Callback<Object> callback);

}
