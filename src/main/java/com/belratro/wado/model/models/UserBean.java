package com.belratro.wado.model.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserBean implements Parcelable {

    private long userInfoId;
    private String userName;
    private String realName;
    private String avatarUrl;
    private String password;
    private String phoneNum;
    private String chatId;
    private String remarks;
    private String signature;
    private String birthday;
    private String city;
    private String job;
    private String tags;
    private String createDate;
    private String followTime;
    private String photoAuthUrl;
    private String videoAuthUrl;
    private String qqId;
    private String weiboId;
    private String wechatId;
    private int gender;
    private int vip;
    private int level;
    private int reality;
    private int isFollowing;
    private int isFollower;
    private int thirdPartyState;
    private int followersCount;
    private int followingsCount;
    private int likedCount;
    private int repliedCount;
    private long experience;
    private long active;
    private double distance;
    private List<BiuBean> bius;

    public UserBean() {
    }

    UserBean(Parcel in) {
        userInfoId = in.readLong();
        userName = in.readString();
        realName = in.readString();
        avatarUrl = in.readString();
        password = in.readString();
        phoneNum = in.readString();
        chatId = in.readString();
        remarks = in.readString();
        signature = in.readString();
        birthday = in.readString();
        city = in.readString();
        job = in.readString();
        tags = in.readString();
        createDate = in.readString();
        followTime = in.readString();
        photoAuthUrl = in.readString();
        videoAuthUrl = in.readString();
        qqId = in.readString();
        weiboId = in.readString();
        wechatId = in.readString();
        gender = in.readInt();
        vip = in.readInt();
        level = in.readInt();
        reality = in.readInt();
        isFollowing = in.readInt();
        isFollower = in.readInt();
        thirdPartyState = in.readInt();
        followersCount = in.readInt();
        followingsCount = in.readInt();
        likedCount = in.readInt();
        repliedCount = in.readInt();
        experience = in.readLong();
        active = in.readLong();
        distance = in.readDouble();
        bius = in.createTypedArrayList(BiuBean.CREATOR);
    }

    public long getActive() {
        return active;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public List<BiuBean> getBius() {
        return bius;
    }

    public String getChatId() {
        return chatId;
    }

    public String getCity() {
        return city;
    }

    public String getCreateDate() {
        return createDate;
    }

    public double getDistance() {
        return distance;
    }

    public long getExperience() {
        return experience;
    }

    public String getFollowTime() {
        return followTime;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public int getFollowingsCount() {
        return followingsCount;
    }

    public int getGender() {
        return gender;
    }

    public int getIsFollower() {
        return isFollower;
    }

    public int getIsFollowing() {
        return isFollowing;
    }

    public String getJob() {
        return job;
    }

    public int getLevel() {
        return level;
    }

    public int getLikedCount() {
        return likedCount;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getPhotoAuthUrl() {
        return photoAuthUrl;
    }

    public int getReality() {
        return reality;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getRepliedCount() {
        return repliedCount;
    }

    public String getSignature() {
        return signature;
    }

    public String getTags() {
        return tags;
    }

    public int getThirdPartyState() {
        return thirdPartyState;
    }

    public long getUserInfoId() {
        return userInfoId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVideoAuthUrl() {
        return videoAuthUrl;
    }

    public int getVip() {
        return vip;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setExperience(long experience) {
        this.experience = experience;
    }

    public void setFollowTime(String followTime) {
        this.followTime = followTime;
    }

    public void setFollowersCount(int followersCount) {
        this.followersCount = followersCount;
    }

    public void setFollowingsCount(int followingsCount) {
        this.followingsCount = followingsCount;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIsFollowing(int isFollowing) {
        this.isFollowing = isFollowing;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLikedCount(int likedCount) {
        this.likedCount = likedCount;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhotoAuthUrl(String photoAuthUrl) {
        this.photoAuthUrl = photoAuthUrl;
    }

    public void setQqId(String qqId) {
        this.qqId = qqId;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRepliedCount(int repliedCount) {
        this.repliedCount = repliedCount;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setThirdPartyState(int thirdPartyState) {
        this.thirdPartyState = thirdPartyState;
    }

    public void setUserInfoId(long userInfoId) {
        this.userInfoId = userInfoId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVideoAuthUrl(String videoAuthUrl) {
        this.videoAuthUrl = videoAuthUrl;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    public void setWeiboId(String weiboId) {
        this.weiboId = weiboId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userInfoId);
        dest.writeString(userName);
        dest.writeString(realName);
        dest.writeString(avatarUrl);
        dest.writeString(password);
        dest.writeString(phoneNum);
        dest.writeString(chatId);
        dest.writeString(remarks);
        dest.writeString(signature);
        dest.writeString(birthday);
        dest.writeString(city);
        dest.writeString(job);
        dest.writeString(tags);
        dest.writeString(createDate);
        dest.writeString(followTime);
        dest.writeString(photoAuthUrl);
        dest.writeString(videoAuthUrl);
        dest.writeString(qqId);
        dest.writeString(weiboId);
        dest.writeString(wechatId);
        dest.writeInt(gender);
        dest.writeInt(vip);
        dest.writeInt(level);
        dest.writeInt(reality);
        dest.writeInt(isFollowing);
        dest.writeInt(isFollower);
        dest.writeInt(thirdPartyState);
        dest.writeInt(followersCount);
        dest.writeInt(followingsCount);
        dest.writeInt(likedCount);
        dest.writeInt(repliedCount);
        dest.writeLong(experience);
        dest.writeLong(active);
        dest.writeDouble(distance);
        dest.writeTypedList(bius);
    }

    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };
}
