package com.belratro.wado.model.models;

import java.util.List;

public class RecommendBiusBean {

    private List<BiuBean> list;

    public List<BiuBean> getList() {
        return list;
    }
}
