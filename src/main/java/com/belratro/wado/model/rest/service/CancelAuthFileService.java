/*
 * Issues a DELETE on /file/auth with one numeric id in the path, and passes the untyped result to
 * the callback.
 */
package com.belratro.wado.model.rest.service;

import retrofit.Callback;
import retrofit.http.DELETE;
import retrofit.http.Path;

public interface CancelAuthFileService {

    /**
     * 取消认证
     * @param userId
     * @param callback
     */
    @DELETE("/file/auth/{userInfoId}")
    void cancel(@Path("userInfoId") long userId,
                Callback<Object> callback);
}
