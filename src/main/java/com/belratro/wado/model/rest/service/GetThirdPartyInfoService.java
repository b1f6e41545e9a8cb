/*
 * Asynchronous GET of /user/thirdParty/{userInfoId}, with the numeric user id in the path and
 * attrs as a query parameter, decoded into a ThirdPartyInfoBean.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.ThirdPartyInfoBean;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface GetThirdPartyInfoService {

    @GET("/user/thirdParty/{userInfoId}")
    void get(@Path("userInfoId") long userId, @Query("attrs") String attrs, Callback<ThirdPartyInfoBean> callback);
}
