/*
 * CategoryView presenter contract: load a page of categories, or pass a category selection to the
 * view.
 */
package com.belratro.wado.presenter.discover;

import com.belratro.wado.mvp.BasePresenter;
import com.belratro.wado.listener.feed.CategoryView;

public interface SpecialEventContract extends BasePresenter<CategoryView> {
    void loadCategories(int page);

    void selectCategory(int categoryIndex);
}
