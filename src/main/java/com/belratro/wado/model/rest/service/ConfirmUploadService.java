/*
 * Confirms uploads by sending a string map in a PUT to /file/confirm, with the result read as a
 * list of strings.
 */
package com.belratro.wado.model.rest.service;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.PUT;

public interface ConfirmUploadService {

    @PUT("/file/confirm")
    void confirmUpload(@Body Map<String, String> photoMap,
                             Callback<List<String>> callback);

    /**
     * Blocking form of the same request: it returns the list directly and, in Retrofit 1, throws
     * RetrofitError on failure.
     */
    @PUT("/file/confirm")
    List<String> confirmUploadSync(@Body Map<String, String> photoMap);

}
