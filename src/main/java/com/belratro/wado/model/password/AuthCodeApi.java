package com.belratro.wado.model.password;

/**
 * Results arrive as a ThirdPartyBindEvent on the main bus. The type in sendAuthCode is forwarded
 * to the server unchanged.
 */
public interface AuthCodeApi {
    /**
     *
     * @param phone — the phone number to receive the auth code
     */
    void sendAuthCode(String phone, String type);

    /**
     *
     * @param phone — the phone number to receive the auth code
     * @param password — the password
     * @param code — the auth code from the server
     */
    void checkAuthCode(String phone, String password, String code);
}
