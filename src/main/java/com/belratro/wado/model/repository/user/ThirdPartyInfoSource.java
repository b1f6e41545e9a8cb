/*
 * Contract for reading a user's third-party fields and sending them as empty values.
 */
package com.belratro.wado.model.repository.user;

public interface ThirdPartyInfoSource {

    void fetchThirdPartyInfo(String platform, long guid);
    
    void uploadThirdPartyKeys(String platform, String id, long guid);
}
