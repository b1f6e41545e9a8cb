/*
 * Callbacks for search: hot categories, category, user and BiuBean result lists, and an
 * empty-result state, plus showSearchLoading alongside a separate showLoading and hideLoading
 * pair.
 */
package com.belratro.wado.views.search;

import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.views.MvpView;

import java.util.List;

public interface SearchView extends MvpView {
    void showHotCategories(List<CategoryBean> data);
    void showCategoryResults(List<CategoryBean> data);
    void showUserResults(List<UserBean> data);
    void showBiuResults(List<BiuBean> data);
    void showSearchEmpty();
    void showSearchLoading();
    void showLoading();
    void hideLoading();

}
