/*
 * Declares the two authentication calls: uploading a user's third-party account fields and looking
 * up a third-party account.
 */
package com.belratro.wado.model.datasource.data;

import android.content.Context;

import java.util.HashMap;

public interface AuthenticationDataSource {
    public void uploadThirdPartyAuth(long userInfoId, HashMap<String, String> params, Context context);
    public void fetchThirdParty(HashMap<String, String> params, String thirdPartyId, String sessionId);
}
