/*
 * Loads pages of categories for a HotCategoryView through a REST data source, either the hot list
 * (listType 2) or the list by creation time (listType 1), and receives the HotCategory result on
 * the main bus. The constructor attaches the view and registers on the bus; detach clears the view
 * and unregisters. The page and listType from the latest load call are remembered so that answers
 * for earlier requests are dropped. A date taken when page 0 or below is requested is sent with
 * every later page.
 */
package com.belratro.wado.presenters.hot;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.hot.HotCategory;
import com.belratro.wado.common.utils.DateUtils;
import com.belratro.wado.model.datasource.hot.HotCategoryDataSource;
import com.belratro.wado.model.datasource.hot.HotCategoryDataSourceRestImpl;
import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.views.hot.HotCategoryView;
import com.squareup.otto.Subscribe;

import java.util.List;

public class HotCategoryPresenterImpl implements HotCategoryPresenter {
    private static String logTag = HotCategoryPresenterImpl.class.getSimpleName();

    private HotCategoryView view;
    protected HotCategoryDataSource dataSource;
    private int page;
    private int listType;
    /**
     * Set when a load starts at page 0 or below, and reused for the pages that follow.
     */
    private String date;

    public HotCategoryPresenterImpl(HotCategoryView view) {
        attachView(view);
        dataSource = new HotCategoryDataSourceRestImpl();
    }

    /**
     * Removes null entries and entries with a null or empty title from the list itself, not from a
     * copy, and returns that same list. The index only moves on when an entry is kept, because
     * remove shifts later entries left: for [A, null, B], i=0 keeps A, i=1 removes null to leave
     * [A, B], and i=1 then keeps B.
     */
    private List<CategoryBean> filterCategories(List<CategoryBean> categories) {
        if (categories == null) {
            return null;
        }
        int i = 0;
        while (i < categories.size()) {
            if (categories.get(i) == null || categories.get(i).getTitle() == null
                    || categories.get(i).getTitle().equals("")) {
                categories.remove(i);
            }
            else {
                ++i;
            }
        }

        return categories;
    }


    @Override
    public void detach() {
        view = null;
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void loadHotCategory(int listType, int page, String keyword) {
        // Until a load at page 0 or below has been made, date is still null and is sent as null.
        if (page <= 0) {
            date = DateUtils.getCurrentDate();
        }

        this.page = page;
        this.listType = listType;
        // Both requests ask for 20 items. Any listType other than 1 or 2 sends no request at all.
        if (listType == 2) {
            dataSource.loadHotCategories(page, 20, date, keyword, 1);
        }
        else if (listType == 1) {
            dataSource.loadCategoriesByCreateTime(page, 20, date);
        }
    }

    public void attachView(HotCategoryView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Subscribe
    public void onHotCategoryReceive(HotCategory hotCategory) {
        if (hotCategory == null) {
            return;
        }
        if (view == null || !view.isActive()) {
            return;
        }
        if (hotCategory.error == null) {
            view.hideLoading();
            // Loading is hidden before the staleness check, so even a dropped stale answer clears
            // the spinner.
            if (page != hotCategory.page || listType != hotCategory.listType) {
                return;
            }

            List<CategoryBean> hotCategories = filterCategories(hotCategory.categories);
            // When nothing is left after filtering, the view's onDetach is called instead of
            // showing a list.
            if (hotCategories == null || hotCategories.size() == 0) {
                view.onDetach();
                return;
            }

            // Page 0 replaces the displayed list and later pages are appended. filterCategories
            // changed hotCategory.categories in place, so the list passed here is already
            // filtered.
            if (hotCategory.page == 0) {
                view.showHotCategories(hotCategory.categories, hotCategory.page, hotCategory.listType);
            }
            else {
                view.showMoreCategories(hotCategory.categories, hotCategory.page, hotCategory.listType);
            }
        }
        else {
            // Errors are shown whatever the page or listType of the result.
            view.hideLoading();
            view.showError(hotCategory.error.getMessage());
        }
    }
}
