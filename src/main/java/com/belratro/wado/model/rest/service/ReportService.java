/*
 * POST to /report with the ReportBean serialized as the request body. The response is left
 * untyped.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.ReportBean;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface ReportService {

    @POST("/report")
    void report(@Body ReportBean reportBean, Callback<Object> callback);
}
