/*
 * Switches an applicant's state with a PUT whose path carries both the event id and an action
 * segment, so one method serves whichever action string the caller passes.
 */
package com.belratro.wado.model.rest.service;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface SwitchApplicantStateService {

    @PUT("/event/{eventId}/applys/{action}")
    public void switchState(@Path("eventId") long eventId, @Path("action") String action, @Body Map<String, String> body, Callback<Object> callback);
}
