/*
 * Carries one page of category results: categories, bius or users, each paired with its page
 * number and name, or an error for that page and name. Only withPaging sets loaded and total, so
 * they stay false and 0 unless it is called.
 */
package com.belratro.wado.common.Bus.data.category;

import com.belratro.wado.common.Bus.data.BusEvent;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

import retrofit.RetrofitError;

public class CategoryEvent extends BusEvent {

    public List<CategoryBean> categories;
    public List<BiuBean> bius;
    public List<UserBean> users;

    public String name;

    public int page;

    public int total;
    public boolean loaded;

    /**
     * Chaining this after a list setter with the same page and name keeps the list and adds the
     * paging totals.
     */
    public CategoryEvent withPaging(int page, int total, String name) {
        this.page = page;
        this.loaded = true;
        this.total = total;
        this.name = name;

        return this;
    }

    public CategoryEvent withCategories(List<CategoryBean> categories, int page, String name) {
        this.categories = categories;

        this.page = page;
        this.name = name;

        return this;
    }

    /**
     * Records page and name alongside the error, so a failed event still identifies which page and
     * name it concerns.
     */
    public CategoryEvent withError(RetrofitError error, int page, String name) {
        this.error = error;

        this.page = page;
        this.name = name;

        return this;
    }

    public CategoryEvent withUsers(List<UserBean> users, int page, String name) {
        this.users = users;

        this.page = page;
        this.name = name;

        return this;
    }

    public CategoryEvent withBius(List<BiuBean> bius, int page, String name) {
        this.bius = bius;

        this.page = page;
        this.name = name;

        return this;
    }

}
