package com.belratro.wado.model.models;

public class LoginReturnBean {

    private String token;
    private UserBean userInfo;

    public String getToken() {
        return token;
    }

    public UserBean getUserInfo() {
        return userInfo;
    }
}
