/*
 * Carries a login response with either session identifiers or an error; the response object and
 * phone are kept in both cases.
 */
package com.belratro.wado.common.Bus.data.login;

import com.belratro.wado.common.Bus.data.BaseData;
import com.belratro.wado.model.models.LoginReturnBean;

import retrofit.RetrofitError;

//登陆成功或失败返回结果
public class LoginBaseData  extends BaseData {
    /**
     * 登陆返回的信息
     */
    public LoginReturnBean loginReturn;

    /**
     * No constructor assigns this, so it stays -1 unless a caller writes it directly.
     */
    public int resultCode = -1;

    public String userId;
    public String sessionId;

    public String phone;


    public LoginBaseData(LoginReturnBean loginReturn, String userId, String sessionId, String phone) {
        this.loginReturn = loginReturn;
        this.userId = userId;
        this.sessionId = sessionId;
        this.phone = phone;
    }

    /**
     * userId and sessionId stay null on this failure path.
     */
    public LoginBaseData(LoginReturnBean loginReturn, RetrofitError error, String phone) {
        this.error = error;
        this.loginReturn = loginReturn;
        this.phone = phone;
    }


}
