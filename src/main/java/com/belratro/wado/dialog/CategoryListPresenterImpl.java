/*
 * Requests pages of categories, either popular or ordered by time, and shows the replies that
 * arrive as HotCategoryEvent on the main bus. The class name goes out with each request as a tag.
 * Only events carrying that tag, and matching the most recently requested page and type, are used,
 * so stale or foreign replies are skipped. Page 0 replaces the list and later pages append to it.
 */
package com.belratro.wado.dialog;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.category.HotCategoryEvent;
import com.belratro.wado.common.utils.TimeUtils;
import com.belratro.wado.listener.category.CategoryListView;
import com.belratro.wado.model.category.CategorySource;
import com.belratro.wado.model.category.CategorySourceImpl;
import com.belratro.wado.model.models.CategoryBean;
import com.squareup.otto.Subscribe;

import java.util.List;

public class CategoryListPresenterImpl implements CategoryListPresenter {
    private static String TAG = CategoryListPresenterImpl.class.getSimpleName();
    private CategoryListView view;
    protected CategorySource model;
    private String requestId;
    /**
     * Page and type of the latest request, compared with each incoming event.
     */
    private int page;
    private int type;

    public CategoryListPresenterImpl(CategoryListView view){
        attachView(view);
        model = new CategorySourceImpl();
    }

    public void attachView(CategoryListView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    /**
     * Drops in place every entry that is null or has a null or empty title. Because the same list
     * object is returned, the event's own list is filtered too.
     */
    private List<CategoryBean> filterInvalid(List<CategoryBean> categoryList) {
        if (categoryList == null) {
            return null;
        }

        for (int i = 0; i < categoryList.size();) {
            CategoryBean category = categoryList.get(i);
            if (category == null || category.getTitle() == null || category.getTitle().equals("")) {
                categoryList.remove(i);
            } else {
                i++;
            }
        }

        return categoryList;
    }

    @Override
    public void detach() {
        this.view = null;
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void loadCategories(int total) {
        view.showCategoryCount(total);
    }

    @Override
    public void requestCategories(int type, int page, String keyword) {
        // A page of 0 or less starts a new listing with a fresh timestamp request id.
        if (page <= 0) {
            requestId = TimeUtils.getTimestamp();
        }
        this.page = page;
        this.type = type;

        // Type 2 asks for popular categories with the keyword and type 1 asks for categories by
        // time. Any other type sends nothing, but page and type are still updated.
        if (type == 2) {
            model.loadPopularCategories(page, 20, requestId, keyword, 1, TAG);
        } else if (type == 1) {
            model.loadCategoriesByTime(page, 20, requestId, TAG);
        }
    }

    @Subscribe
    public void onHotCategoryReceive(HotCategoryEvent event) {
        if (event != null && view != null && view.isActive() && event.tag.equals(TAG)) {
            if (event.error == null) {
                view.hideLoading();
                // A reply for an older page or a different type is ignored, although loading has
                // already been hidden.
                if (page == event.page && type == event.type) {
                    List<CategoryBean> categoryList = filterInvalid(event.categories);
                    if (categoryList != null && categoryList.size() != 0) {
                        if(event.page == 0){
                            view.showCategories(event.categories, event.page, event.type);
                        }else{
                            view.appendCategories(event.categories, event.page, event.type);
                        }
                    } else {
                        view.clearState();
                    }
                }
            } else {
                view.hideLoading();
                view.showToast(event.error.getMessage());
            }
        }
    }
}
