/*
 * Carries a page of user results and its request context through chained setters; each assigns one
 * group of fields and returns this. Besides the users and otherUsers lists, it records paging
 * (page, total, hasMore), loading mode (refreshing or loadingMore), a search keyword, a single
 * user, and a place with its timestamp, detail and count. No setter reads or clears another field,
 * so call order does not matter, and unset fields keep null, 0 or false.
 */
package com.belratro.wado.common.Bus.data.content;

import com.belratro.wado.common.Bus.data.BusEvent;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

import retrofit.RetrofitError;

public class UsersEvent extends BusEvent {

    public int page;
    public List<UserBean> users;
    public List<UserBean> otherUsers;
    public boolean refreshing;
    public boolean loadingMore;
    public String keyword;
    public boolean hasMore;
    public int total;

    public String place;
    public long timestamp;
    public String detail;
    public int count;
    public UserBean user;

    public UsersEvent withPage(int page) {
        this.page = page;

        return this;
    }

    public UsersEvent withUser(UserBean user) {
        this.user = user;

        return this;
    }

    public UsersEvent withKeyword(String keyword) {
        this.keyword = keyword;

        return this;
    }

    /**
     * Sets the four place fields together; calling it again replaces all four.
     */
    public UsersEvent withPlace(String place, long timestamp, String detail, int count) {
        this.place = place;
        this.timestamp = timestamp;
        this.detail = detail;
        this.count = count;

        return this;
    }

    public UsersEvent withUsers(List<UserBean> users) {
        this.users = users;

        return this;
    }

    public UsersEvent withError(RetrofitError error) {
        this.error = error;

        return this;
    }

    /**
     * refreshing and loadingMore are separate booleans, each set only by its own setter.
     */
    public UsersEvent withRefreshing(boolean refreshing) {
        this.refreshing = refreshing;

        return this;
    }

    public UsersEvent withTotal(int total) {
        this.total = total;

        return this;
    }

    public UsersEvent withOtherUsers(List<UserBean> otherUsers) {
        this.otherUsers = otherUsers;

        return this;
    }

    public UsersEvent withLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;

        return this;
    }

    public UsersEvent withHasMore(boolean hasMore) {
        this.hasMore = hasMore;

        return this;
    }
}
