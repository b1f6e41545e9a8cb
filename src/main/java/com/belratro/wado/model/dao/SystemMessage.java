package com.belratro.wado.model.dao;

/**
 * Entity mapped to table "SYSTEM_MESSAGE": 系统通知
 */
public class SystemMessage {

    private Long id;
    private String message;
    private String timestamp;
    /** Not-null value. */
    private long userInfoId;
    private String name;
    private String avatar;

    public SystemMessage() {
    }

    public SystemMessage(Long id) {
        this.id = id;
    }

    public SystemMessage(Long id, String message, String timestamp, long userInfoId, String name, String avatar) {
        this.id = id;
        this.message = message;
        this.timestamp = timestamp;
        this.userInfoId = userInfoId;
        this.name = name;
        this.avatar = avatar;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /** Not-null value. */
    public long getUserInfoId() {
        return userInfoId;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setUserInfoId(long userInfoId) {
        this.userInfoId = userInfoId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

}
