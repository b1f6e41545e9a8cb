/*
 * Explore-screen contract with three list callbacks, one each for CategoryBean, BiuBean and
 * UserBean lists. Every callback takes its list together with a noMore boolean, so the list and
 * that flag always arrive in the same call.
 */
package com.belratro.wado.listener.explore;

import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

public interface BiuCategoryView extends BaseView {

    /**
     * 显示全部分类
     *
     * @param biuCategories 全部分类
     */
    void showBiuCategories(List<CategoryBean> biuCategories, boolean noMore);

    /**
     * 为您推荐
     *
     * @param biuList 为您推荐
     */
    void showBiuList(List<BiuBean> biuList, boolean noMore);

    /**
     * 新增为您推荐
     *
     * @param users 为您推荐
     */
    void showBiuUsers(List<UserBean> users, boolean noMore);

}
