/*
 * Posts a string map as the request body of /application and passes the parsed ApplicationBean to
 * the callback asynchronously.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.ApplicationBean;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface ApplicationService {

    @POST("/application")
    void application(@Body HashMap<String, String> content, Callback<ApplicationBean> callback);

}
