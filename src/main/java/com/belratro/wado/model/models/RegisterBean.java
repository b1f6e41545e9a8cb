/*
 * Holds registration input as plain strings: a phone number, password, user name, tags and code,
 * plus parallel sets of id, avatar, nickname, gender and city values for three social accounts
 * (wechat, weibo, qq) next to a general gender and city. No field is checked, trimmed or derived
 * from another. Each setter stores its argument as given and each getter returns the stored
 * reference, so any field never set stays null. Callers choose which social set and which general
 * values to fill, since the class does not copy gender or city across them.
 */
package com.belratro.wado.model.models;

public class RegisterBean {
    /**
     * Kept exactly as passed in, with no format or length checks; null until setCode is called.
     */
    private String code;

    private String phoneNum;

    /**
     * Stored exactly as passed to setPassword; nothing in this class hashes, masks or clears it.
     */
    private String password;

    private String userName;

    /**
     * A single string; any list structure inside it is up to the caller, as no splitting happens
     * here.
     */
    private String tags;

    /**
     * The wechat, weibo and qq fields below come in matching groups of id, avatar, nickname,
     * gender and city. They are independent fields, so filling one group leaves the other two
     * null.
     */
    private String wechatId;

    private String weiboId;

    private String qqId;

    private String wechatAvatar;

    private String weiboAvatar;

    private String qqAvatar;

    private String wechatNickName;

    private String weiboNickName;

    private String qqNickName;

    private String wechatGender;

    private String weiboGender;

    private String qqGender;

    /**
     * Separate from the three per-account gender fields; nothing here fills it from them.
     */
    private String gender;

    private String wechatCity;

    private String weiboCity;

    private String qqCity;

    /**
     * Like gender, a general value kept apart from wechatCity, weiboCity and qqCity.
     */
    private String city;

    public String getCity() {
        return city;
    }

    public String getCode() {
        return code;
    }

    public String getGender() {
        return gender;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getQqAvatar() {
        return qqAvatar;
    }

    public String getQqCity() {
        return qqCity;
    }

    public String getQqGender() {
        return qqGender;
    }

    public String getQqId() {
        return qqId;
    }

    public String getQqNickName() {
        return qqNickName;
    }

    public String getTags() {
        return tags;
    }

    public String getUserName() {
        return userName;
    }

    public String getWechatAvatar() {
        return wechatAvatar;
    }

    public String getWechatCity() {
        return wechatCity;
    }

    public String getWechatGender() {
        return wechatGender;
    }

    public String getWechatId() {
        return wechatId;
    }

    public String getWechatNickName() {
        return wechatNickName;
    }

    public String getWeiboAvatar() {
        return weiboAvatar;
    }

    public String getWeiboCity() {
        return weiboCity;
    }

    public String getWeiboGender() {
        return weiboGender;
    }

    public String getWeiboId() {
        return weiboId;
    }

    public String getWeiboNickName() {
        return weiboNickName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setQqAvatar(String qqAvatar) {
        this.qqAvatar = qqAvatar;
    }

    public void setQqCity(String qqCity) {
        this.qqCity = qqCity;
    }

    public void setQqGender(String qqGender) {
        this.qqGender = qqGender;
    }

    public void setQqId(String qqId) {
        this.qqId = qqId;
    }

    public void setQqNickName(String qqNickName) {
        this.qqNickName = qqNickName;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWechatAvatar(String wechatAvatar) {
        this.wechatAvatar = wechatAvatar;
    }

    public void setWechatCity(String wechatCity) {
        this.wechatCity = wechatCity;
    }

    public void setWechatGender(String wechatGender) {
        this.wechatGender = wechatGender;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    public void setWechatNickName(String wechatNickName) {
        this.wechatNickName = wechatNickName;
    }

    public void setWeiboAvatar(String weiboAvatar) {
        this.weiboAvatar = weiboAvatar;
    }

    public void setWeiboCity(String weiboCity) {
        this.weiboCity = weiboCity;
    }

    public void setWeiboGender(String weiboGender) {
        this.weiboGender = weiboGender;
    }

    public void setWeiboId(String weiboId) {
        this.weiboId = weiboId;
    }

    public void setWeiboNickName(String weiboNickName) {
        this.weiboNickName = weiboNickName;
    }
}
