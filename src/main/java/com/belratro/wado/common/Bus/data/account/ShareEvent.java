/*
 * Describes a share, built by chaining with-methods on one instance; each method assigns fields
 * and returns the same object. Two flags record which payload was supplied: platformShared is set
 * by withPlatformData, and contentShared by withShareContent or withShareImage. All three of those
 * setters write title, so whichever is called last decides it.
 */
package com.belratro.wado.common.Bus.data.account;

import cn.sharesdk.framework.PlatformDb;

import com.belratro.wado.common.Bus.data.BusEvent;

import java.util.HashMap;

import retrofit.RetrofitError;

public class ShareEvent extends BusEvent {

    public boolean silent;

    public PlatformDb platform;
    public HashMap<String, Object> shareParams;
    public String title;

    public boolean platformShared;
    public boolean contentShared;

    public String content;
    public String image;
    public String imagePath;
    public String thumbnail;
    public String site;
    public String siteUrl;
    public String titleUrl;
    public String url;

    public boolean hasResult;
    public String actionUrl;
    public String actionTitle;

    public ShareEvent withType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Declared after its setter but still an ordinary instance field; it stays 0 until withType
     * runs.
     */
    public int type;

    public ShareEvent withPlatformData(PlatformDb platform, HashMap<String, Object> shareParams, String title) {
        this.platform = platform;
        this.shareParams = shareParams;
        this.title = title;

        platformShared = true;

        return this;
    }

    /**
     * Sets image but leaves imagePath and thumbnail untouched, so calling both content setters on
     * one event keeps the fields from each.
     */
    public ShareEvent withShareContent(String title, String content, String image, String site, String siteUrl, String titleUrl, String url) {
        contentShared = true;
        this.title = title;
        this.content = content;
        this.image = image;
        this.site = site;
        this.siteUrl = siteUrl;
        this.titleUrl = titleUrl;
        this.url = url;

        return this;
    }

    /**
     * Sets imagePath and thumbnail instead of image, yet raises the same contentShared flag, so
     * the flag alone does not tell which content setter ran.
     */
    public ShareEvent withShareImage(String title, String content, String imagePath, String thumbnail, String site, String siteUrl, String titleUrl, String url) {
        contentShared = true;
        this.title = title;
        this.content = content;
        this.imagePath = imagePath;
        this.thumbnail = thumbnail;
        this.site = site;
        this.siteUrl = siteUrl;
        this.titleUrl = titleUrl;
        this.url = url;

        return this;
    }

    public ShareEvent withError(RetrofitError error) {
        this.error = error;

        return this;
    }

    public ShareEvent withSilent(boolean silent) {
        this.silent = silent;

        return this;
    }

    /**
     * hasResult is stored as given and is not derived from whether actionUrl is null.
     */
    public ShareEvent withAction(boolean hasResult, String actionUrl, String actionTitle) {
        this.hasResult = hasResult;
        this.actionUrl = actionUrl;
        this.actionTitle = actionTitle;

        return this;
    }
}
