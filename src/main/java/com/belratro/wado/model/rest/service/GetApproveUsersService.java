/*
 * Fetches the collectors of a biu into an ApproveUserListBean; every entry of the string map
 * becomes a query parameter, so the caller chooses all the query keys.
 */
package com.belratro.wado.model.rest.service;

import com.belratro.wado.model.models.ApproveUserListBean;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public interface GetApproveUsersService {

    @GET("/biu/{biuId}/collectors")
    void get(@Path("biuId") long biuId,
             @QueryMap Map<String, String> content,
             Callback<ApproveUserListBean> callback);

}
