/*
 * Event that carries category beans, a total count and an optional Retrofit error.
 */
package com.belratro.wado.common.Bus.data.feed;

import com.belratro.wado.common.Bus.data.BusEvent;
import com.belratro.wado.model.models.CategoryBean;

import java.util.List;

import retrofit.RetrofitError;

public class CategoryEvent extends BusEvent {

    public List<CategoryBean> categories;

    /**
     * The field starts at 0, but the only constructor sets it to 1, so every instance has state 1.
     */
    public int state = 0;

    public int total;

    public CategoryEvent(int total, List<CategoryBean> categories, RetrofitError error) {
        state = 1;
        this.categories = categories;
        this.error = error;
        this.total = total;
    }
}
