/*
 * Carries one result for the recommendation square: a section header, users with a total, ads, a
 * page of posts with hasMore, an error, a loaded flag, or a selection change. Every constructor
 * except the empty one records the cursor it is given, so each outcome is tagged with that cursor.
 * Any field a constructor does not set stays null, zero or false.
 */
package com.belratro.wado.common.Bus.data.square;

import com.belratro.wado.common.Bus.data.BaseData;
import com.belratro.wado.model.models.AdvertisementBean;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

import retrofit.RetrofitError;

public class SquareRecommendData extends BaseData {
    public int total;
    public int count;
    public List<BiuBean> bius;
    public List<UserBean> users;
    public List<AdvertisementBean> ads;
    public String title;
    public String cursor;
    public String url;
    public long timestamp;
    public boolean selected;
    public boolean hasMore;
    public UserBean user;
    public boolean loaded;

    /**
     * Leaves every field at its default, including a null cursor.
     */
    public SquareRecommendData() {
    }

    public SquareRecommendData(String title, int count, long timestamp, String cursor) {
        this.title = title;
        this.count = count;
        this.timestamp = timestamp;
        this.cursor = cursor;
    }

    public SquareRecommendData(List<UserBean> users, int total, String cursor) {
        this.users = users;
        this.total = total;
        this.cursor = cursor;
    }

    public SquareRecommendData(List<AdvertisementBean> ads, String cursor) {
        this.ads = ads;
        this.cursor = cursor;
    }

    public SquareRecommendData(List<BiuBean> bius, boolean hasMore, String cursor) {
        this.bius = bius;
        this.hasMore = hasMore;
        this.cursor = cursor;
    }

    /**
     * The two error constructors differ only in the url argument. The three-argument form also
     * keeps the given url alongside the error and cursor.
     */
    public SquareRecommendData(RetrofitError error, String cursor) {
        this.error = error;
        this.cursor = cursor;
    }

    public SquareRecommendData(RetrofitError error, String url, String cursor) {
        this.error = error;
        this.url = url;
        this.cursor = cursor;
    }

    public SquareRecommendData(boolean loaded, String cursor) {
        this.loaded = loaded;
        this.cursor = cursor;
    }

    /**
     * The only method that changes an existing instance. It overwrites the cursor as well as
     * selected, then returns this.
     */
    public SquareRecommendData setSelected(boolean selected, String cursor) {
        this.selected = selected;
        this.cursor = cursor;
        return this;
    }
}
