package com.belratro.wado.listener.feed;

import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.CategoryBean;

import java.util.List;

/**
 * 分类列表接口
 */
public interface CategoryView extends BaseView {
    /**
     * 显示分类话题
     */
    void showCategories(List<CategoryBean> result);
    /**
     * 显示分页
     */
    void showCategoriesPage(List<CategoryBean> result, int page);

    /**
     * 选择分类
     */
    void selectCategory(int position);
}
