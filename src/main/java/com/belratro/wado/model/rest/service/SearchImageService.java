/*
 * Searches images by substituting the page number and word into the path template itself rather
 * than into query parameters.
 */
package com.belratro.wado.model.rest.service;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface SearchImageService {

    @GET("/pn={pageNum}&word={word}")
    public void searchImage(@Path("pageNum") int pageNum, @Path("word") String word, Callback<Object> callback);


}
