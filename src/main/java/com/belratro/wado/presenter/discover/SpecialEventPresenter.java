/*
 * Pages special-event categories from a SpecialEventSource into a CategoryView and groups them
 * under header items. Results arrive as CategoryEvent on the main bus. Only state 1 lists are
 * shown, after filterCategories removes untitled entries and adds headers. The lastStatus field
 * carries the last header's status across pages, so a group split over two pages gets one header;
 * page 0 resets it.
 */
package com.belratro.wado.presenter.discover;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.feed.CategoryEvent;
import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.model.home.SpecialEventSource;
import com.belratro.wado.model.home.SpecialEventSourceImpl;
import com.belratro.wado.listener.feed.CategoryView;
import com.squareup.otto.Subscribe;

import java.util.List;

public class SpecialEventPresenter implements SpecialEventContract {

    private CategoryView view;

    protected SpecialEventSource model;

    /**
     * -1 matches no handled status, so the first item with status 0, 1 or 2 always gets a header.
     */
    private int lastStatus = -1;

    public SpecialEventPresenter(CategoryView view) {
        attachView(view);
        model = new SpecialEventSourceImpl();
    }

    @Override
    public void detach() {
        this.view = null;
        BusProvider.getMainBus().unregister(this);
    }

    public void attachView(CategoryView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void loadCategories(int page) {
        // Negative pages are ignored; each request asks for 10 items.
        if (page < 0) return;
        if (page == 0) lastStatus = -1;
        model.loadSpecialEvents(page, 10);
    }

    @Override
    public void selectCategory(int categoryIndex) { view.selectCategory(categoryIndex); }

    @Subscribe
    public void onSpecialEventReceived(CategoryEvent event) {
        if (event == null || view == null) return;
        if (event.error == null) {
            view.hideLoading();
            if (event.state == 1) {
                List<CategoryBean> list = filterCategories(event.categories);
                if (list == null || list.size() == 0) {
                    view.clearState();
                } else {
                    if (event.total == 0) {
                        view.showCategories(list);
                    } else {
                        view.showCategoriesPage(list, event.total);
                    }
                }
            }
        } else {
            view.hideLoading();
            view.showToast(event.error.getMessage());
        }
    }

    // drops untitled entries and inserts a header item whenever the special status changes
    public List<CategoryBean> filterCategories(List<CategoryBean> categories) {
        if (categories != null) {
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i) == null || categories.get(i).getTitle() == null
                        || categories.get(i).getTitle().equals("")) {
                    categories.remove(i);
                    i--;
                } else {
                    if (categories.get(i).getSpecialStatus() == 0
                            || categories.get(i).getSpecialStatus() == 1
                            || categories.get(i).getSpecialStatus() == 2) {
                        // Items with status 0, 1 or 2 get a header when their status differs from
                        // the last one. Other statuses get no header and leave lastStatus as it
                        // is.
                        if (categories.get(i).getSpecialStatus() != lastStatus) {
                            lastStatus = categories.get(i).getSpecialStatus();
                            CategoryBean titleItem = new CategoryBean();
                            titleItem.setTitleType(lastStatus);
                            categories.add(i, titleItem);
                            // The header now sits at i and the item at i+1, so i moves onto the
                            // item. Example: statuses [0,0,1] starting from lastStatus -1 become
                            // [H0,0,0,H1,1], and lastStatus ends at 1.
                            i++;
                        }
                    }
                }
            }
        }
        return categories;
    }
}
