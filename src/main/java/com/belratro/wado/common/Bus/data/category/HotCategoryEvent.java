package com.belratro.wado.common.Bus.data.category;

import com.belratro.wado.common.Bus.data.BusEvent;
import com.belratro.wado.model.models.CategoryBean;

import java.util.List;

import retrofit.RetrofitError;

public class HotCategoryEvent extends BusEvent {

    public List<CategoryBean> categories;

    public int page;

    public int type;

    public String tag;

    public HotCategoryEvent(List<CategoryBean> categories, int page, int type, String tag, RetrofitError error) {
        this.categories = categories;
        this.page = page;
        this.type = type;
        this.tag = tag;
        this.error = error;
    }
}
