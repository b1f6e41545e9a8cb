/*
 * PUT to /user/{userInfoId}/psswdChange, with the numeric id in the path and the string map
 * serialized as the request body.
 */
package com.belratro.wado.model.rest.service;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface ModifyUserPassword {
    @PUT("/user/{userInfoId}/psswdChange")
    void modify(@Path("userInfoId") long userInfoId, @Body Map<String, String> parameters, Callback<Object> callback);
}
