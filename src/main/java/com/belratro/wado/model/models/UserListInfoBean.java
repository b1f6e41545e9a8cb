/*
 * Plain holder of eight int counts for a user, read and written only through its getters and
 * setters.
 */
package com.belratro.wado.model.models;

/**
 * Unlike the Parcelable beans beside it, it has no JSON filling or Parcel support, so every count
 * stays 0 until a setter assigns it.
 */
public class UserListInfoBean {

    /**
     * 用户事件数
     */
    private int eventCount;

    /**
     * 用户申请事件数
     */
    private int appliedCount;

    /**
     * 用户评论事件和都Topic的评论数
     */
    private int combinedTopicReplyCount;

    private int customCategoryCount;

    private int topicBiuCount;

    private int topicReplyCount;

    private int biuCollectionCount;

    private int userPhotoCount;

    /**
     * Getters and setters pass values straight through with no range check, so negative or stale
     * counts are stored as given.
     */
    public int getAppliedCount() {
        return appliedCount;
    }

    public int getBiuCollectionCount() {
        return biuCollectionCount;
    }

    public int getCombinedTopicReplyCount() {
        return combinedTopicReplyCount;
    }

    public int getCustomCategoryCount() {
        return customCategoryCount;
    }

    public int getEventCount() {
        return eventCount;
    }

    public int getTopicBiuCount() {
        return topicBiuCount;
    }

    public int getTopicReplyCount() {
        return topicReplyCount;
    }

    public int getUserPhotoCount() {
        return userPhotoCount;
    }

    /**
     * Each setter replaces only its own count; none recomputes a related total such as
     * combinedTopicReplyCount.
     */
    public void setAppliedCount(int appliedCount) {
        this.appliedCount = appliedCount;
    }

    public void setBiuCollectionCount(int biuCollectionCount) {
        this.biuCollectionCount = biuCollectionCount;
    }

    public void setCombinedTopicReplyCount(int combinedTopicReplyCount) {
        this.combinedTopicReplyCount = combinedTopicReplyCount;
    }

    public void setCustomCategoryCount(int customCategoryCount) {
        this.customCategoryCount = customCategoryCount;
    }

    public void setEventCount(int eventCount) {
        this.eventCount = eventCount;
    }

    public void setTopicBiuCount(int topicBiuCount) {
        this.topicBiuCount = topicBiuCount;
    }

    public void setTopicReplyCount(int topicReplyCount) {
        this.topicReplyCount = topicReplyCount;
    }

    public void setUserPhotoCount(int userPhotoCount) {
        this.userPhotoCount = userPhotoCount;
    }
}
