/*
 * Asynchronous GET of /user/{userId}/listinfo for a numeric user id, with no query parameters,
 * decoded into a UserListInfoBean.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.UserListInfoBean;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface GetUserListInfo {

    @GET("/user/{userId}/listinfo")
    void getUserListInfo(@Path("userId") long userId,
                         Callback<UserListInfoBean> callback);

}
