/*
 * Holds one page of categories for a given list type, filled by a single constructor that takes
 * the list and the request error together, so success data and failure can arrive in the same
 * instance.
 */
package com.belratro.wado.common.Bus.data.hot;

import com.belratro.wado.common.Bus.data.BaseData;
import com.belratro.wado.model.models.CategoryBean;

import java.util.List;

import retrofit.RetrofitError;

public class HotCategory extends BaseData {

    public List<CategoryBean> categories;

    public int page;
    public int listType;


    public HotCategory(List<CategoryBean> categories, int page, int listType, RetrofitError error) {
        this.categories = categories;
        this.page=page;
        this.listType=listType;
        this.error = error;
    }
}
