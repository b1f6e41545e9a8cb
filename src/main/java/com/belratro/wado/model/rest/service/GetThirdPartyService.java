/*
 * GET of /user/thirdParty/{partyName}/{partyId}. The callback is typed Object, so no model class
 * is bound to the reply.
 */
package com.belratro.wado.model.rest.service;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface GetThirdPartyService {

    @GET("/user/thirdParty/{partyName}/{partyId}")
    void getThirdParty(@Path("partyName") String partyName, @Path("partyId") String PartyId, Callback<Object> callback);
}
