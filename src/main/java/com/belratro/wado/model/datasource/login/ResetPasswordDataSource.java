/*
 * Declares the two remote steps of a password reset: requesting a verification code and submitting
 * the new password.
 */
package com.belratro.wado.model.datasource.login;

public interface ResetPasswordDataSource {

    void requestAuthCode(String phoneNum, String codeType);//获取验证码

    void resetPassword(String phoneNum, String password, String code);//填写验证码、密码

}
