package com.belratro.wado.model.models;

import java.util.List;

public class ActiveUsersBean {

    private int total;
    private List<UserBean> list;

    public List<UserBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
