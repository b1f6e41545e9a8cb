/*
 * Forwards category page loads and searches to a CategoryLoader and receives the results as
 * CategorySelect events on the main Otto bus. Results go to the attached view only while it is
 * active. The constructor registers on the bus through attachView, and detach unregisters but
 * leaves the view reference in place.
 */
package com.belratro.wado.presenter.category;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.launch.CategorySelect;
import com.belratro.wado.common.utils.TimeUtils;
import com.belratro.wado.listener.search.CategorySearchView;
import com.belratro.wado.model.loader.category.CategoryApi;
import com.belratro.wado.model.loader.category.CategoryLoader;
import com.squareup.otto.Subscribe;

public class CategoryPresenterImpl implements CategoryPresenter {

    private CategoryApi categoryModel;
    private CategorySearchView view;
    /**
     * City code sent with every page load. It is refreshed only when category 0 is requested and
     * is otherwise reused, so it stays null until a category-0 load has happened.
     */
    private String cityCode;

    public CategoryPresenterImpl(CategorySearchView categoryListView) {
        categoryModel = new CategoryLoader();
        attachView(categoryListView);
    }

    @Override
    public void detach() {
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void loadCategory(long categoryId, boolean showTip) {
        if (categoryId == 0) {
            cityCode = TimeUtils.getCurrentCityCode();
        }
        categoryModel.loadCategoryPage(categoryId, cityCode, showTip);
    }

    public void attachView(CategorySearchView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void searchCategory(String query) {
        categoryModel.searchCategories(query);
    }

    @Subscribe
    public void onDataReceived(CategorySelect data) {
        // Events that arrive with no view or an inactive view are dropped.
        if (view == null || !view.isActive()) {
            return;
        }

        // Any message is shown first, whatever the request type.
        if (data.message != null) {
            view.showToast(data.message);
        }
        // Only REQUEST_CATEGORY results reach the view; other request types end after the toast.
        switch (data.requestType) {
            case REQUEST_CATEGORY:
                view.showSearchResults(data.categories, data.multiSelect);
                break;
        }
    }
}
