package com.belratro.wado.listener.account;

import com.belratro.wado.listener.BaseView;

/**
 * All three success arguments are Strings, so swapping their order still compiles; callers must
 * keep it.
 */
public interface RegisterView extends BaseView {

    /**
     * 注册成功
     *
     * @param username 用户名
     * @param nickname 用户昵称
     * @param password 密码
     */
    void onRegisterSuccess(String username, String nickname, String password);

    /**
     * 初始化信息
     */
    void initOverlayParams();
}
