/*
 * PUT to /user/psswdReset with no id in the path, so the ResetPasswordBean body carries all
 * request data.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.ResetPasswordBean;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.PUT;

public interface ResetPasswordService {
    @PUT("/user/psswdReset")
    void reset(@Body ResetPasswordBean resetPasswordBean, Callback<Object> callback);
}
