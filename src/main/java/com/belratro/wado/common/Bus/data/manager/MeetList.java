/*
 * Accumulates the state of a user-list request and a schedule: query fields (page, keyword, user),
 * results (users, total, hasMore, invited), loading and refreshing flags, and an error. Every
 * setter returns this, so a sender sets only the fields its case needs in one chain.
 */
package com.belratro.wado.common.Bus.data.manager;

import com.belratro.wado.common.Bus.data.BaseData;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

import retrofit.RetrofitError;

public class MeetList extends BaseData {

    public int page;
    public UserBean user;
    public String keyword;
    public String title;
    public long time;
    public String location;
    public int capacity;

    /**
     * hasMore and total are set independently; nothing here derives one from the other or from the
     * size of users.
     */
    public boolean hasMore;
    public int total;

    public List<UserBean> users;
    public boolean refreshing;
    public boolean loading;

    public List<UserBean> invited;

    public MeetList setPage(int page) {
        this.page = page;
        return this;
    }

    public MeetList setUser(UserBean user) {
        this.user = user;
        return this;
    }

    public MeetList setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    /**
     * Sets all four schedule fields at once; a null title or location is stored as is.
     */
    public MeetList setSchedule(String title, long time, String location, int capacity) {
        this.title = title;
        this.time = time;
        this.location = location;
        this.capacity = capacity;
        return this;
    }

    public MeetList setUsers(List<UserBean> users) {
        this.users = users;
        return this;
    }

    public MeetList setError(RetrofitError error) {
        this.error = error;
        return this;
    }

    public MeetList setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        return this;
    }

    public MeetList setTotal(int total) {
        this.total = total;
        return this;
    }

    /**
     * invited is a separate list from users, so setting one leaves the other untouched.
     */
    public MeetList setInvited(List<UserBean> users) {
        this.invited = users;
        return this;
    }

    public MeetList setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        return this;
    }

    public MeetList setLoading(boolean is) {
        this.loading = is;
        return this;
    }
}
