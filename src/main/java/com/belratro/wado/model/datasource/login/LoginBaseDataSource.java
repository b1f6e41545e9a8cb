/*
 * Contract for signing in by phone and committing a successful login's credentials, both tagged by
 * requestTag.
 */
package com.belratro.wado.model.datasource.login;

import com.belratro.wado.model.models.LoginReturnBean;

public interface LoginBaseDataSource {
    void onLoginSuccess(LoginReturnBean returnBean, String loginPhone, boolean returnBeanResult, String requestTag);
    void loginByPhone(String loginPhone, String fingerPrint, String requestTag);
}
