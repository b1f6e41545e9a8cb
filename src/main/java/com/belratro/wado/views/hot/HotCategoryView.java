/*
 * Adds to MvpView two CategoryBean list callbacks that each take an index and a length, but the
 * two declare these parameters in opposite order.
 */
package com.belratro.wado.views.hot;

import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.views.MvpView;

import java.util.List;

public interface HotCategoryView extends MvpView {
	void showHotCategories(List<CategoryBean> categories, int index, int length);

	void showMoreCategories(List<CategoryBean> categories, int length, int index);
}
