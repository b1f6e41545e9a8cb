/*
 * Describes one indexed, titled section in one of two shapes told apart by kind: 3 carries a biu
 * list with a timestamp, 2 carries a single category.
 */
package com.belratro.wado.common.Bus.data.hot;

import com.belratro.wado.common.Bus.data.BaseData;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.CategoryBean;

import java.util.List;

import retrofit.RetrofitError;

public class TopicCategory extends BaseData {

    public int kind;
    public List<BiuBean> biuList;
    public CategoryBean category;
    public String title;
    public int index;
    public long timestamp;
    /**
     * True only for instances from the category constructor, where kind is 2; the list constructor
     * leaves it false.
     */
    public boolean categoryOnly;

    public TopicCategory(int index, long timestamp, List<BiuBean> biuList, String title, RetrofitError error) {
        this.kind = 3;
        this.timestamp = timestamp;
        this.biuList = biuList;
        this.error = error;
        this.index = index;
        this.title = title;
    }

    /**
     * On this path biuList stays null and timestamp stays 0.
     */
    public TopicCategory(int index, String title, CategoryBean category, RetrofitError error) {
        this.kind = 2;
        this.title = title;
        this.category = category;
        this.error = error;
        this.index = index;
        this.categoryOnly = true;
    }
}
