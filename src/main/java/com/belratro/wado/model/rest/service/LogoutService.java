/*
 * Sends DELETE to /token/{token}, placing the token string in the path.
 */
package com.belratro.wado.model.rest.service;

import retrofit.Callback;
import retrofit.http.DELETE;
import retrofit.http.Path;

public interface LogoutService {
    @DELETE("/token/{token}")
    void logout(@Path("token")String token, Callback<Object> callback);
}
