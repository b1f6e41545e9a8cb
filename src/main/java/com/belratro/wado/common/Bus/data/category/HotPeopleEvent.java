package com.belratro.wado.common.Bus.data.category;

import com.belratro.wado.common.Bus.data.BusEvent;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

import retrofit.RetrofitError;

public class HotPeopleEvent extends BusEvent {

    public List<UserBean> users;

    public int page;

    public int type;

    public HotPeopleEvent(List<UserBean> users, int page, int type) {
        this.users = users;
        this.page = page;
        this.type = type;
    }

    public HotPeopleEvent(RetrofitError error, int type) {
        this.error = error;
        this.type = type;
    }
}
