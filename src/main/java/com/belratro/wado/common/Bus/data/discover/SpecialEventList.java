/*
 * Wraps a category list for one event together with the error from the same request.
 */
package com.belratro.wado.common.Bus.data.discover;

import com.belratro.wado.common.Bus.data.BaseData;
import com.belratro.wado.model.models.CategoryBean;

import java.util.List;

import retrofit.RetrofitError;

public class SpecialEventList extends BaseData {

    public List<CategoryBean> categories;
    public int eventId;
    /**
     * The initializer gives 0, but the only constructor overwrites it with 1, so every constructed
     * instance reports 1 whether or not error is set.
     */
    public int state = 0;

    public SpecialEventList(int eventType, List<CategoryBean> categories, RetrofitError error) {
        state = 1;
        this.categories = categories;
        this.error = error;
        this.eventId=eventType;
    }

}
