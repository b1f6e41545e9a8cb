/*
 * Loads special events in pages of 10 and turns each reply into a grouped list for the view. load
 * resets the grouping state on the first page and requests data. The reply arrives as a
 * SpecialEventList bus event, is filtered and grouped, and is shown as a full list or an appended
 * page. lastStatus carries the grouping across pages.
 */
package com.belratro.wado.presenters.discover;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.discover.SpecialEventList;
import com.belratro.wado.model.datasource.discover.SpecialEventDataSource;
import com.belratro.wado.model.datasource.discover.SpecialEventDataSourceRestImpl;
import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.views.discover.SpecialEventView;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * Presents Special Event information on the {@link SpecialEventView}.
 */
public class SpecialEventPresenterImpl implements SpecialEventPresenter {

    private SpecialEventView view;
    /**
     * Holds the status of the last group header inserted; -1 means no header yet, so the first
     * item with status 0, 1 or 2 always gets one.
     */
    private int lastStatus = -1;

    protected SpecialEventDataSource dataSource;

    /**
     * Constructs a {@link SpecialEventPresenterImpl} using the specified
     * {@link SpecialEventView}
     *
     * @param view The {@link SpecialEventView} associated with this presenter
     */
    public SpecialEventPresenterImpl(SpecialEventView view) {
        attachView(view);
        dataSource = new SpecialEventDataSourceRestImpl();
    }

    /**
     * Works in place. It drops null or untitled entries and inserts a header bean, with titleType
     * set to the status, before each item whose status 0, 1 or 2 differs from the previous
     * header's. For example, statuses 0, 0, 1 with lastStatus -1 become header 0, item, item,
     * header 1, item, and a next page starting with status 1 gets no new header. Items with other
     * statuses neither get nor change a header.
     */
    public List<CategoryBean> filterAndGroup(List<CategoryBean> categoryBeans) {
        if (categoryBeans != null) {
            for (int index = 0; index < categoryBeans.size(); ) {
                if ((categoryBeans.get(index) == null)
                        || (categoryBeans.get(index).getTitle() == null)
                        || (categoryBeans.get(index).getTitle().equals(""))) {
                    categoryBeans.remove(index);
                } else {
                    // 根据状态0、1、2分组, 状态变化时在前面插入一个分组标题项
                    if (categoryBeans.get(index).getSpecialStatus() == 0
                            || categoryBeans.get(index).getSpecialStatus() == 1
                            || categoryBeans.get(index).getSpecialStatus() == 2) {
                        if (categoryBeans.get(index).getSpecialStatus() != lastStatus) {
                            lastStatus = categoryBeans.get(index).getSpecialStatus();
                            CategoryBean categoryBean = new CategoryBean();
                            categoryBean.setTitleType(lastStatus);
                            categoryBeans.add(index, categoryBean);
                            // Skips the inserted header; the ++index below then moves past the
                            // item itself.
                            ++index;
                        }
                    }

                    ++index;
                }
            }
        }

        return categoryBeans;
    }

    /*
     * (non-Javadoc)
     * @see com.belratro.wado.presenters.Presenter#detach()
     */
    @Override
    public void detach() {
        view = null;
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void load(int offset) {
        // Negative offsets request nothing.
        if (offset >= 0) {
            if (offset == 0) {
                lastStatus = -1;
            }

            dataSource.loadSpecialEvents(offset, 10);
        }
    }

    public void attachView(SpecialEventView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Subscribe
    public void onSpecialEventReceived(SpecialEventList specialEventList) {
        if (specialEventList == null || view == null) {
            return;
        }

        if (specialEventList.error == null) {
            view.hideLoading();
        } else {
            view.hideLoading();
            view.showError(specialEventList.error.getMessage());
            return;
        }

        if (specialEventList.state == 1) {
            List<CategoryBean> filtedCategoryBeanList = filterAndGroup(specialEventList.categories);
            if ((filtedCategoryBeanList == null) || (filtedCategoryBeanList.size() == 0)) {
                view.onDetach();
                return;
            }

            // An eventId of 0 marks the first page, shown as a full list; otherwise the page is
            // passed along with that id.
            if (specialEventList.eventId == 0) {
                view.showCategories(filtedCategoryBeanList);
            } else {
                view.showCategoriesPage(filtedCategoryBeanList, specialEventList.eventId);
            }
        }
    }
}
