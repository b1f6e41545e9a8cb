/*
 * Contract for the guide flow's third-party login, avatar fetch and platform authorization steps.
 */
package com.belratro.wado.model.datasource.login;

public interface GuideDataSource {
    void loginWithPlatform(String type, String openId, String userName, String authCode, boolean isToRegister);

    void fetchAvatar(String avatarUrl);

    void authorizeThirdParty(String thirdParty, String s);
}
