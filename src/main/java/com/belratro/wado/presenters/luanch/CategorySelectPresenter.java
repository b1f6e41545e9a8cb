/*
 * Presenter contract for a category selection view: loading paged categories and passing on a
 * keyword search.
 */
package com.belratro.wado.presenters.luanch;

import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.launch.CategorySelectView;

public interface CategorySelectPresenter extends Presenter<CategorySelectView> {

	void loadCategories(long category, boolean select);

	void saveCategory(String keyword);

}
