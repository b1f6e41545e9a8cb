/*
 * Event that carries a user, a second target user, list info and an optional Retrofit error, all
 * set by chained setters that return this.
 */
package com.belratro.wado.common.Bus.data.account2;

import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.models.UserListInfoBean;

import retrofit.RetrofitError;

import com.belratro.wado.common.Bus.data.BusEvent;

public class UserInfoEvent extends BusEvent {

    public UserBean user;

    public UserBean target;

    public UserListInfoBean listInfo;

    public UserInfoEvent setUser(UserBean user) {
        this.user = user;
        return this;
    }

    public UserInfoEvent setListInfo(UserListInfoBean listInfo) {
        this.listInfo = listInfo;
        return this;
    }

    public UserInfoEvent setError(RetrofitError error) {
        this.error = error;
        return this;
    }

    /**
     * Writes to target, not user, even though the parameter is named user.
     */
    public UserInfoEvent setTarget(UserBean user) {
        this.target = user;
        return this;
    }
}
