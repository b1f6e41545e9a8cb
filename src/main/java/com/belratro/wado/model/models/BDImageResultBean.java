/*
 * Holds a list of BDImageBean items in data, exposed through a getter and setter with no other
 * logic.
 */
package com.belratro.wado.model.models;

import java.util.List;

public class BDImageResultBean {

    List<BDImageBean> data;

    public List<BDImageBean> getData() {
        return data;
    }

    public void setData(List<BDImageBean> data) {
        this.data = data;
    }
}
