/*
 * Login screen contract: it receives the LoginReturnBean when login succeeds and can initialise
 * overlay parameters, on top of BaseView.
 */
package com.belratro.wado.listener.account;

import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.LoginReturnBean;

public interface LoginView extends BaseView {

    /**
     * 登陆成功
     *
     * @param loginReturn 返回信息
     */
    void onLoginSuccess(LoginReturnBean loginReturn);

    /**
     * 初始化信息
     */
    void initOverlayParams();
}
