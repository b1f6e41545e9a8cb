/*
 * POST to /file/signatures with the GetSignatureBean serialized as the request body. The reply is
 * decoded into a map of string keys to string values.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.GetSignatureBean;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface GetUploadSignatureService {

    @POST("/file/signatures")
    void getSignature(@Body GetSignatureBean signatureBean,
                      Callback<HashMap<String, String>> callback);
}
