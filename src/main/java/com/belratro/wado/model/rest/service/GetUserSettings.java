/*
 * Asynchronous GET of /user/{userId}/settings for a numeric user id, decoded into a UserSettings
 * object.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.UserSettings;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface GetUserSettings {

    @GET("/user/{userId}/settings")
    void get(@Path("userId") long userId,
             Callback<UserSettings> callback);

}
