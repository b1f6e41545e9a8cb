/*
 * Contract for showing a category count and requesting pages of categories, optionally filtered by
 * keyword, for a CategoryListView.
 */
package com.belratro.wado.dialog;

import com.belratro.wado.listener.category.CategoryListView;
import com.belratro.wado.mvp.BasePresenter;

public interface CategoryListPresenter extends BasePresenter<CategoryListView> {

    void loadCategories(int page);

    void requestCategories(int total, int page,
                           String keyword);
}
