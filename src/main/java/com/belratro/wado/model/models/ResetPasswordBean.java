package com.belratro.wado.model.models;

public class ResetPasswordBean {

    private String phoneNum;
    private String code;
    private String password;

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
