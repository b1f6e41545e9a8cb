package com.belratro.wado.model.models;

public class SystemNotifyBean {

    private long index;
    private String senderName;
    private String avatar;
    private String message;
    private String timestamp;

    public String getAvatar() {
        return avatar;
    }

    public String getMessage() {
        return message;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
