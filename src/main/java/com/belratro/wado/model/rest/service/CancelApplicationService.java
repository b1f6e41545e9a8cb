/*
 * Serializes a CancelApplicationBean as the body of a PUT to /event/apply/cancel and reports
 * completion through an untyped Object callback.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.CancelApplicationBean;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.PUT;

public interface CancelApplicationService {

    @PUT("/event/apply/cancel")
    void cancel(@Body CancelApplicationBean cancelApplicationBean,
                Callback<Object> callback);

}
