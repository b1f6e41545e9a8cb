/*
 * Declares resetting a password and verifying the reset code for a phone number.
 */
package com.belratro.wado.model.password;

public interface PasswordApi {
    void resetPassword(String phone, String password);

    void verifyResetCode(String password, String phone, String code);
}
