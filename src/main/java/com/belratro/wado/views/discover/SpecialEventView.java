/*
 * Adds to MvpView two callbacks that receive CategoryBean lists, one plain and one that also
 * carries a page number.
 */
package com.belratro.wado.views.discover;

import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.views.MvpView;

import java.util.List;

public interface SpecialEventView extends MvpView{
	void showCategories(List<CategoryBean> categories);

	void showCategoriesPage(List<CategoryBean> categories, int page);
}
