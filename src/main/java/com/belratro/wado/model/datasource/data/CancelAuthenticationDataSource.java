/*
 * Declares the calls to read a user's linked third-party fields for one platform and to unlink a
 * platform.
 */
package com.belratro.wado.model.datasource.data;

public interface CancelAuthenticationDataSource {
    public void fetchThirdPartyInfo(String param, long userId);
    public void cancelThirdParty(String platform,String params, long userId);
}
