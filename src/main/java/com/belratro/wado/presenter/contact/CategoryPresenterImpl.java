/*
 * Loads pages of categories for a CategoryPageView and shows the results that come back over the
 * main event bus. loadPage asks the CategoryLoader for ten items at a time. getCategoryResult
 * receives the matching CategoryListEvent, filtered by TAG, and then replaces, appends or clears
 * the page. The constructor attaches the view and registers on the bus; detach drops both, so
 * results that arrive late are ignored.
 */
package com.belratro.wado.presenter.contact;

import com.belratro.wado.UserSession;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.explore.CategoryListEvent;
import com.belratro.wado.common.utils.TimeUtils;
import com.belratro.wado.model.contacts.CategoryLoader;
import com.belratro.wado.model.contacts.CategoryLoaderImpl;
import com.belratro.wado.ui.mvp.view.CategoryPageView;
import com.squareup.otto.Subscribe;

public class CategoryPresenterImpl implements PagePresenter {
    /**
     * Built from the interface's simple name; it is sent as the query with each request and
     * compared with event.query so that only this presenter's results are handled.
     */
    private static final String TAG = PagePresenter.class.getSimpleName();
    private CategoryPageView view;
    private CategoryLoader model;
    private String requestTag;
    public CategoryPresenterImpl(CategoryPageView view) {
        attachView(view);
        model = new CategoryLoaderImpl();
    }

    @Override
    public void detach() {
        this.view = null;
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void loadPage(int pageIndex) {
        // Page 0 starts a new request tag from the current time, and later pages reuse it, so all
        // pages of one listing share a tag; the tag stays null until a page 0 has been loaded.
        if(pageIndex == 0){
            requestTag = TimeUtils.getCurrentTimeTag();
        }
        model.loadCategories(pageIndex, 10, UserSession.getUserInfo().getUserInfoId(), requestTag, TAG);
    }

    public void attachView(CategoryPageView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }


    @Override
    public void loadMore(int page) {
        view.showCategoryPosition(page);
    }

    @Subscribe
    public void getCategoryResult(CategoryListEvent event){
        if(view != null && view.isActive() && event != null && event.query.equals(TAG)){
            view.hideLoading();
            if(event.error == null){
                // An empty page 0 only removes the overlay, while an empty later page, such as
                // page 3 after the list has run out, calls clearState instead.
                if(event.categories == null || event.categories.size() == 0 ){
                    if(event.pageNumber != 0){
                        view.clearState();
                    }else{
                        view.removeOverlay();
                    }
                }else{
                    if(event.pageNumber == 0){
                        view.showCategoryPage(event.categories);
                    }else{
                        view.appendCategoryPage(event.categories);
                    }
                }
            }else{
                view.showToast(event.error.getMessage());
            }
        }
    }
}
