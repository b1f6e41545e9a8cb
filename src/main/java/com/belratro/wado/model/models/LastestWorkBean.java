package com.belratro.wado.model.models;

import java.util.List;

public class LastestWorkBean {

    private int total;
    private List<BiuBean> list;

    public List<BiuBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
