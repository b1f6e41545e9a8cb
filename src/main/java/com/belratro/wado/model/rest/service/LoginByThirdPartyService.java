/*
 * GET of /user/thirdPartyLogin. The third-party id and type are sent as query parameters, and the
 * response is decoded into a UserBean.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.UserBean;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface LoginByThirdPartyService {

    @GET("/user/thirdPartyLogin")
    void login(@Query("id") String thirdPartyId,
               @Query("type") String type,
               Callback<UserBean> callback);

}
