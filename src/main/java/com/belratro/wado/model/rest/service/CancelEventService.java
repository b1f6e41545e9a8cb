/*
 * Deletes the event whose numeric id fills the path, and reports the untyped response through the
 * callback.
 */
package com.belratro.wado.model.rest.service;

import retrofit.Callback;
import retrofit.http.DELETE;
import retrofit.http.Path;

public interface CancelEventService {

    @DELETE("/event/{eventId}")
    void cancel(@Path("eventId") long eventId,
                Callback<Object> callback);

}
