/*
 * Holds five strings set once by the constructor; with no getters or setters, only code inside
 * this class, or reflection, can read them.
 */
package com.belratro.wado.model.models;

public class WechatData {
    private String wechatId;
    private String userName;
    private String gender;
    private String openId;
    private String accessToken;
    public WechatData(String wechatId, String userName, String gender, String openId, String accessToken) {
        this.wechatId = wechatId;
        this.userName = userName;
        this.gender = gender;
        this.openId = openId;
        this.accessToken = accessToken;
    }
}
