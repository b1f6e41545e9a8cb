package com.belratro.wado.listener.explore;

import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

/**
 * Its addOverlay, removeOverlay and initOverlayParams match the names in other views, so one
 * implementing class can satisfy several interfaces with a single method each.
 */
public interface BiuView extends BaseView {

    /**
     * 显示全部分类
     *
     * @param biuCategories 全部分类
     */
    void showBiuCategoryList(List<CategoryBean> biuCategories);

    /**
     * 显示全部分类
     *
     * @param biuCategories 全部分类
     */
    void appendBiuCategories(List<CategoryBean> biuCategories);

    /**
     * 为您推荐
     *
     * @param biuUserList 为您推荐
     */
    void showBiuUserList(List<UserBean> biuUserList);

    /**
     * 猜你喜欢-二次元
     *
     * @param biuList 猜你喜欢-二次元
     */
    void showBiuItems(List<BiuBean> biuList);

    /**
     * 添加遮罩层
     */
    void addOverlay();

    /**
     * 移除遮罩层
     */
    void removeOverlay();

    /**
     * 隐藏空状态
     */
    void hideBiuEmpty();

    /**
     * 初始化信息
     */
    void initOverlayParams();
}
