/*
 * Pairs one CategoryBean with a list of BiuBean items, both stored and returned by plain accessors
 * with no checks.
 */
package com.belratro.wado.model.models;

import java.util.List;

public class ChannelCategoryBean {
    private CategoryBean    categoryBean;
    private List<BiuBean>   biuBeanList;

    public List<BiuBean> getBiuBeanList() {
        return biuBeanList;
    }

    public CategoryBean getCategoryBean() {
        return categoryBean;
    }

    /**
     * Stores the given list reference, so later changes the caller makes to that list show through
     * getBiuBeanList.
     */
    public void setBiuBeanList( List<BiuBean> biuBeanList ) {
        this.biuBeanList = biuBeanList;
    }

    public void setCategoryBean( CategoryBean categoryBean ) {
        this.categoryBean = categoryBean;
    }

}
