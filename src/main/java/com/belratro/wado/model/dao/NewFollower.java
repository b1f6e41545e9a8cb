package com.belratro.wado.model.dao;

/**
 * Row of the NEW_FOLLOWER table. Field order matches the column indexes 0 to 9 that NewFollowerDao
 * binds and reads.
 */
public class NewFollower {

    /**
     * Stays null until the row is inserted. NewFollowerDao.updateKeyAfterInsert then sets it from
     * the generated row id.
     */
    private Long id;
    private String avatar;
    private String userName;
    private String followTime;
    /** Not-null value. */
    private int isFollowing;
    /** Not-null value. */
    private long userInfoId;
    /** Not-null value. */
    private long followUserInfoId;
    /** Not-null value. */
    private int gender;
    /** Not-null value. */
    private int vip;
    /** Not-null value. */
    private long experience;

    /**
     * Leaves id and the strings null and every primitive field 0. bindValues always writes the
     * primitives, so fields never set are stored as 0, not NULL.
     */
    public NewFollower() {
    }

    public NewFollower(Long id) {
        this.id = id;
    }

    /**
     * Argument order must follow the column order that NewFollowerDao.readEntity passes in.
     */
    public NewFollower(Long id, String avatar, String userName, String followTime, int isFollowing, long userInfoId, long followUserInfoId, int gender, int vip, long experience) {
        this.id = id;
        this.avatar = avatar;
        this.userName = userName;
        this.followTime = followTime;
        this.isFollowing = isFollowing;
        this.userInfoId = userInfoId;
        this.followUserInfoId = followUserInfoId;
        this.gender = gender;
        this.vip = vip;
        this.experience = experience;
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

    public String getFollowTime() {
        return followTime;
    }

    public void setFollowTime(String followTime) {
        this.followTime = followTime;
    }

    /** Not-null value. */
    public int getIsFollowing() {
        return isFollowing;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setIsFollowing(int isFollowing) {
        this.isFollowing = isFollowing;
    }

    /** Not-null value. */
    public long getUserInfoId() {
        return userInfoId;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setUserInfoId(long userInfoId) {
        this.userInfoId = userInfoId;
    }

    /** Not-null value. */
    public long getFollowUserInfoId() {
        return followUserInfoId;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setFollowUserInfoId(long followUserInfoId) {
        this.followUserInfoId = followUserInfoId;
    }

    /** Not-null value. */
    public int getGender() {
        return gender;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setGender(int gender) {
        this.gender = gender;
    }

    /** Not-null value. */
    public int getVip() {
        return vip;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setVip(int vip) {
        this.vip = vip;
    }

    /** Not-null value. */
    public long getExperience() {
        return experience;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setExperience(long experience) {
        this.experience = experience;
    }

}
