/*
 * Sends a string map as the body of a PUT to /user/thirdParty, taking the response only as an
 * untyped Object.
 */
package com.belratro.wado.model.rest.service;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.PUT;

public interface BondThirdPartyService {

    @PUT("/user/thirdParty")
    void bond(@Body HashMap<String, String> content, Callback<Object> callback);

}
