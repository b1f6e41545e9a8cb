/*
 * Has the same fields and constructors as UserPageEvent but is a separate type, so code can tell a
 * refresh result from an ordinary page result by its class.
 */
package com.belratro.wado.common.Bus.data.explore;

import com.belratro.wado.common.Bus.data.BusEvent;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

import retrofit.RetrofitError;

public class UserPageRefreshEvent extends BusEvent {

    public List<UserBean> users;

    public long cursor;

    public int pageNumber;

    public int pageSize;

    public UserPageRefreshEvent(List<UserBean> users, int pageSize, int pageNumber, long cursor) {
        this.pageNumber = pageNumber;
        this.users = users;
        this.pageSize = pageSize;
        this.cursor = cursor;
    }

    /**
     * Leaves users null and cursor and pageSize at 0.
     */
    public UserPageRefreshEvent(RetrofitError error, int pageNumber) {
        this.pageNumber = pageNumber;
        this.error = error;
    }
}
