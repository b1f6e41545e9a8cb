/*
 * Sends a string map body in a PUT to the thirdParty path for the given user info id.
 */
package com.belratro.wado.model.rest.service;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface UploadThirdPartyService {

    @PUT("/user/thirdParty/{userInfoId}")
    void upload(@Path("userInfoId") long userInfoId, @Body Map<String, String> body, Callback<Object> callback);
}
