/*
 * Generic page holder with a list of T items and an int total, exposed both as public fields and
 * through accessors.
 */
package com.belratro.wado.model.models;

import java.util.List;

public class GenericBean<T> {
    public List<T> list;
    public int total;

    public List<T> getList() {
        return list;
    }

    public int getTotla() {
        return total;
    }

    public void setList( List<T> list ) {
        this.list = list;
    }

    public void setTotla( int total ) {
        this.total = total;
    }

}
