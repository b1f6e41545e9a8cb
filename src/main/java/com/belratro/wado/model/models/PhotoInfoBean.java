/*
 * Holds a list of URL strings with a userInfoId, paging numbers and counts, as plain fields with
 * getters and setters and no logic.
 */
package com.belratro.wado.model.models;

import java.util.List;

public class PhotoInfoBean {

    private int        max;
    private int        pageIdx;
    private int        pageMax;
    private int        photoCount;
    private List<String> urls;
    private long       userInfoId;

    public int getMax() {
        return max;
    }
    public int getPageIdx() {
        return pageIdx;
    }
    public int getPageMax() {
        return pageMax;
    }
    public int getPhotoCount() {
        return photoCount;
    }
    /**
     * Returns the same list object given to setUrls, or null if none was set, so a caller that
     * changes the list changes this bean's contents.
     */
    public List<String> getUrls() {
        return urls;
    }
    public long getUserInfoId() {
        return userInfoId;
    }
    public void setMax(int max) {
        this.max = max;
    }
    public void setPageIdx(int pageIdx) {
        this.pageIdx = pageIdx;
    }
    public void setPageMax(int pageMax) {
        this.pageMax = pageMax;
    }
    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }
    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
    public void setUserInfoId(long userInfoId) {
        this.userInfoId = userInfoId;
    }
}
