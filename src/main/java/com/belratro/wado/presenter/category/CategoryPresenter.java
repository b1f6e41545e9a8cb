/*
 * Contract for a presenter bound to a CategorySearchView that loads a category page by id, with an
 * optional tip, and runs category searches.
 */
package com.belratro.wado.presenter.category;

import com.belratro.wado.listener.search.CategorySearchView;
import com.belratro.wado.mvp.BasePresenter;

public interface CategoryPresenter extends BasePresenter<CategorySearchView> {

    void loadCategory(long categoryId, boolean showTip);

    void searchCategory(String query);
}
