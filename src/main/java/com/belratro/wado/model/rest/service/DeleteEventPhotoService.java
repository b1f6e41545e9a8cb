/*
 * Deletes an event photo: the photo name goes into the path, and its suffix is sent separately as
 * the suffix query parameter.
 */
package com.belratro.wado.model.rest.service;

import retrofit.Callback;
import retrofit.http.DELETE;
import retrofit.http.Path;
import retrofit.http.Query;

public interface DeleteEventPhotoService {

    @DELETE("/file/photo/event/{photoName}")
    void delete(@Path("photoName") String fileName,
                @Query("suffix") String suffix,
                Callback<Object> callback);


}
