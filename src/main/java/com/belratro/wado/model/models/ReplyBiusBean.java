/*
 * Wraps one page of ReplyBiuBean results with a total count, the page index and a page maximum; it
 * only stores what it is given, and the list stays null until setList is called.
 */
package com.belratro.wado.model.models;

import java.util.List;

public class ReplyBiusBean {
    private int total;

    private int pageIdx;

    private int pageMax;

    private List<ReplyBiuBean> list;

    public List<ReplyBiuBean> getList() {
        return list;
    }

    public int getPageIdx() {
        return pageIdx;
    }

    public int getPageMax() {
        return pageMax;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<ReplyBiuBean> list) {
        this.list = list;
    }

    public void setPageIdx(int pageIdx) {
        this.pageIdx = pageIdx;
    }

    public void setPageMax(int pageMax) {
        this.pageMax = pageMax;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
