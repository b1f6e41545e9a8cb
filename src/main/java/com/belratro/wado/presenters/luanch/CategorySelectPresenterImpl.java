/*
 * Requests category options page by page through a REST data source and hands the results posted
 * on the main bus to the view. Bus registration happens in attachView and ends in detach.
 */
package com.belratro.wado.presenters.luanch;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.launch.CategorySelect;
import com.belratro.wado.common.utils.DateUtils;
import com.belratro.wado.model.datasource.launch.CategorySelectDataSource;
import com.belratro.wado.model.datasource.launch.CategorySelectDataSourceRestImpl;
import com.belratro.wado.views.launch.CategorySelectView;
import com.squareup.otto.Subscribe;

public class CategorySelectPresenterImpl implements CategorySelectPresenter {

	private CategorySelectView view;
	private CategorySelectDataSource dataSource;
	/**
	 * Set only when category is 0, then reused for later pages; a first call with a non-zero
	 * category sends null.
	 */
	private String lastDate;

	public CategorySelectPresenterImpl(CategorySelectView view) {
		dataSource = new CategorySelectDataSourceRestImpl();
		
		attachView(view);
	}

	@Override
	public void detach() {
		BusProvider.getMainBus().unregister(this);
	}

	@Override
	public void loadCategories(long category, boolean select) {
		// the first page fixes the time stamp used for the following pages
		if (category == 0)
			lastDate = DateUtils.getCurrentTime();

		dataSource.loadCategories(category, lastDate, select);
	}

	public void attachView(CategorySelectView view) {
		this.view = view;
		BusProvider.getMainBus().register(this);
	}
	
	@Override
	public void saveCategory(String category){
		dataSource.searchCategories(category);
	}

	@Subscribe
	public void onDataReceived(CategorySelect result) {
		if (view != null && view.isActive()) {
			// An error message does not stop the options of a category request from being passed
			// on.
			if (result.message != null) {
				view.showError(result.message);
			}

			// Only REQUEST_CATEGORY results reach the view; other request types are ignored.
			switch (result.requestType) {
			case REQUEST_CATEGORY:
				view.showCategoryOptions(result.options, result.hasMore);
				break;
			default:
					break;
			}
		}
	}
}
