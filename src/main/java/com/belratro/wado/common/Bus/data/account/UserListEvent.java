/*
 * Delivers a user list, or, through the second constructor, a Retrofit error with users left null.
 */
package com.belratro.wado.common.Bus.data.account;

import com.belratro.wado.common.Bus.data.BusEvent;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

import retrofit.RetrofitError;

public class UserListEvent extends BusEvent {

    public List<UserBean> users;

    public UserListEvent(List<UserBean> users) {
        this.users = users;
    }

    public UserListEvent(RetrofitError error) {
        this.error = error;
    }
}
