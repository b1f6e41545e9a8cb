package com.belratro.wado.model.dao;

/**
 * Entity mapped to table "NEW_APPROVED": 我的作品收到的新的喜欢
 */
public class NewApproved {

    private Long id;
    private String avatar;
    private String userName;
    private String time;
    private String imageUri;
    private Long userInfoId;
    private Long approvedUserInfoId;
    private Long biuId;

    public NewApproved() {
    }

    public NewApproved(Long id) {
        this.id = id;
    }

    public NewApproved(Long id, String avatar, String userName, String time, String imageUri, Long userInfoId, Long approvedUserInfoId, Long biuId) {
        this.id = id;
        this.avatar = avatar;
        this.userName = userName;
        this.time = time;
        this.imageUri = imageUri;
        this.userInfoId = userInfoId;
        this.approvedUserInfoId = approvedUserInfoId;
        this.biuId = biuId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public Long getUserInfoId() {
        return userInfoId;
    }

    public void setUserInfoId(Long userInfoId) {
        this.userInfoId = userInfoId;
    }

    public Long getApprovedUserInfoId() {
        return approvedUserInfoId;
    }

    public void setApprovedUserInfoId(Long approvedUserInfoId) {
        this.approvedUserInfoId = approvedUserInfoId;
    }

    public Long getBiuId() {
        return biuId;
    }

    public void setBiuId(Long biuId) {
        this.biuId = biuId;
    }

}
