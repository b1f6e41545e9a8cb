/*
 * Event that carries one page of category beans with its page number, the query that produced it
 * and an optional Retrofit error.
 */
package com.belratro.wado.common.Bus.data.explore;

import com.belratro.wado.common.Bus.data.BusEvent;
import com.belratro.wado.model.models.CategoryBean;

import java.util.List;

import retrofit.RetrofitError;

public class CategoryListEvent extends BusEvent {

    public int pageNumber;

    public int totalCount;

    public List<CategoryBean> categories;

    public String query;

    public CategoryListEvent(
            List<CategoryBean> categories, int pageNumber, int totalCount, String query, RetrofitError error) {
        this.categories = categories;
        this.pageNumber = pageNumber;
        this.totalCount = totalCount;
        this.query = query;
        this.error = error;
    }

    /**
     * Leaves totalCount at the int default of 0; use the other constructor when a total is known.
     */
    public CategoryListEvent(List<CategoryBean> categories, int pageNumber, String query, RetrofitError error) {
        this.categories = categories;
        this.pageNumber = pageNumber;
        this.query = query;
        this.error = error;
    }
}
