package com.belratro.wado.model.models;

import java.util.List;

public class CollectorListBean {

    private List<CollectorBean> list;

    public List<CollectorBean> getList() {
        return list;
    }
}
