/*
 * Event with two constructors told apart by kind. Kind 3 carries a timestamped list of biu beans,
 * and kind 2 carries one category bean and sets fromCategory. Both set position, title and an
 * optional Retrofit error.
 */
package com.belratro.wado.common.Bus.data.explore;

import com.belratro.wado.common.Bus.data.BusEvent;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.CategoryBean;

import java.util.List;

import retrofit.RetrofitError;

public class BiuCategoryEvent extends BusEvent {

    public BiuCategoryEvent(int position, long timestamp, List<BiuBean> bius, String title, RetrofitError error) {
        this.kind = 3;
        this.timestamp = timestamp;
        this.bius = bius;
        this.error = error;
        this.position = position;
        this.title = title;
    }

    public BiuCategoryEvent(int position, String title, CategoryBean category, RetrofitError error) {
        this.kind = 2;
        this.fromCategory = true;
        this.title = title;
        this.category = category;
        this.error = error;
        this.position = position;
    }

    public int position;

    /**
     * Set only by the constructors: 2 for the category form, 3 for the list form.
     */
    public int kind;

    public long timestamp;

    public String title;

    public CategoryBean category;

    public boolean fromCategory;

    public List<BiuBean> bius;
}
