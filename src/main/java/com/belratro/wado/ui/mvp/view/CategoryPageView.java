package com.belratro.wado.ui.mvp.view;

import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.CategoryBean;

import java.util.List;

/**
 * Page position is an int here. The list, more items and the position arrive as separate calls.
 */
public interface CategoryPageView extends BaseView {

    /**
     * 显示活动
     *
     * @param categories 活动
     */
    void showCategoryPage(List<CategoryBean> categories);

    /**
     * 显示到第几页
     *
     * @param position 加载到第几页
     */
    void showCategoryPosition(int position);

    /**
     * 新增活动
     *
     * @param categories 活动
     */
    void appendCategoryPage(List<CategoryBean> categories);

    /**
     * 移除遮罩层
     */
    void removeOverlay();
}
