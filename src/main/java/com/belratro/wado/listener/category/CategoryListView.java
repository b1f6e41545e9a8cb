package com.belratro.wado.listener.category;

import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.CategoryBean;

import java.util.List;

/**
 * Both show and append pass page and totalItem, so the view can compare what it has loaded against
 * the total.
 */
public interface CategoryListView extends BaseView {

    /**
     * 显示活动
     *
     * @param categories 活动
     * @param page 已加载到第几页
     * @param totalItem 共有多少条数据
     */
    void showCategories(List<CategoryBean> categories, int page, int totalItem);

    /**
     * 新增活动
     *
     * @param categories 活动
     */
    void appendCategories(List<CategoryBean> categories, int page, int totalItem);

    /**
     * 显示活动数量
     *
     * @param categoryCount 活动数量
     */
    void showCategoryCount(int categoryCount);
}
