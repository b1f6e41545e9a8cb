/*
 * Plain holder of location, timing, id and state values for one item, with a nested TopicBean and
 * UserBean. Each field has a getter and a setter that store and return values directly, with no
 * parsing, checks or Parcel support. Whoever fills it, typically a JSON mapper or calling code,
 * decides which fields are set, and unset ones stay null or zero.
 */
package com.belratro.wado.model.models;

public class PropagationBean {

    /**
     * Times are kept as strings and never parsed here, so getCreateTime and getEndTime return
     * exactly the text that was set.
     */
    private String		address;
    private long		biuId;
    private long		biuTargetId;
    private long		biuType;
    private String		categories;
    private String		createTime;
    private String		endTime;
    /**
     * lat and lng are separate doubles with no range check in their setters, so any value,
     * including 0 for both when unset, is returned as stored.
     */
    private double		lat;
    private double		lng;
    private long		pdistance;
    private long		propagation;
    private String		pushMessage;
    private long		state;
    /**
     * topic and userInfo are held by reference. The setter stores the given object and the getter
     * returns that same object, so changes made through either are shared.
     */
    private TopicBean	topic;
    private UserBean	userInfo;
    /**
     * userInfoId is kept apart from userInfo, and nothing in this class keeps the two consistent.
     */
    private long		userInfoId;

    public String getAddress() {
        return address;
    }
    public long getBiuId() {
        return biuId;
    }
    public long getBiuTargetId() {
        return biuTargetId;
    }
    public long getBiuType() {
        return biuType;
    }
    public String getCategories() {
        return categories;
    }
    public String getCreateTime() {
        return createTime;
    }
    public String getEndTime() {
        return endTime;
    }
    public double getLat() {
        return lat;
    }
    public double getLng() {
        return lng;
    }

    public long getPdistance() {
        return pdistance;
    }

    public long getPropagation() {
        return propagation;
    }

    public String getPushMessage() {
        return pushMessage;
    }

    public long getState() {
        return state;
    }

    public TopicBean getTopic() {
        return topic;
    }

    public UserBean getUserInfo() {
        return userInfo;
    }

    public long getUserInfoId() {
        return userInfoId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBiuId(long biuId) {
        this.biuId = biuId;
    }

    public void setBiuTargetId(long biuTargetId) {
        this.biuTargetId = biuTargetId;
    }

    public void setBiuType(long biuType) {
        this.biuType = biuType;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setPdistance(long pdistance) {
        this.pdistance = pdistance;
    }

    public void setPropagation(long propagation) {
        this.propagation = propagation;
    }

    public void setPushMessage(String pushMessage) {
        this.pushMessage = pushMessage;
    }

    public void setState(long state) {
        this.state = state;
    }

    public void setTopic(TopicBean topic) {
        this.topic = topic;
    }

    public void setUserInfo(UserBean userInfo) {
        this.userInfo = userInfo;
    }

    public void setUserInfoId(long userInfoId) {
        this.userInfoId = userInfoId;
    }
}
