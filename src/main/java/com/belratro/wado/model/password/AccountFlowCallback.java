/*
 * Declares the account flow listener: registration data, a successful bind with chat credentials,
 * or an error description.
 */
package com.belratro.wado.model.password;

public interface AccountFlowCallback {
    void onRegisterData(String phoneNum, String password, String code, String userName,
                        String gender, String city, boolean isNew);

    void onBindSuccess(String chatId, String chatPassword);

    void onError(String desc);
}
