/*
 * Starts three kinds of search through SearchApi, each tagged with this class's simple name, and
 * receives every answer as a CategoryEvent on the main bus. returnResult ignores events whose name
 * differs from that tag, so results meant for other presenters on the same bus are not shown. One
 * event can carry entries, users and categories. Each non-empty list is copied without nulls and
 * shown with a flag that tells the view whether the page came back short. requestId is kept
 * between calls, so later pages of searchBiu reuse it.
 */
package com.belratro.wado.presenter.search;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.category.CategoryEvent;
import com.belratro.wado.common.utils.TimeUtils;
import com.belratro.wado.listener.explore.BiuCategoryView;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.search.SearchApi;
import com.belratro.wado.model.search.SearchApiImpl;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class BiuSearchPresenterImpl implements BiuSearchPresenter {
    private static final String TAG = BiuSearchPresenterImpl.class.getSimpleName();
    private SearchApi model;
    private BiuCategoryView view;
    private String requestId = "";

    public BiuSearchPresenterImpl(BiuCategoryView view) {
        setView(view);
        model = new SearchApiImpl();
    }

    @Override
    public void detach() {
        BusProvider.getMainBus().unregister(this);
        // The view is cleared after unregistering, so a result that is still delivered is dropped
        // by the null check in returnResult.
        view = null;
    }

    public void setView(BiuCategoryView view) {
        BusProvider.getMainBus().register(this);
        this.view = view;
    }

    @Override
    public void searchBiu(String query, int page) {
        // a new request id is taken when paging starts over
        if (page <= 0) {
            requestId = TimeUtils.getCurrentTimestamp();
        }

        model.searchCategoriesByTime(20, page,2, query, requestId, TAG);
    }

    @Override
    public void searchBiuHot(String query, int page) {
        model.searchUsers(20, page, query, 4, TAG);
    }

    @Override
    public void searchBiuLatest(String query, int page) {
        model.searchBiu(20, page, query, "3", 3, TAG);
    }

    @Subscribe
    public void returnResult(CategoryEvent categoryEvent) {
        if (categoryEvent != null && view != null && view.isActive() && categoryEvent.name.equals(TAG)) {
            if (categoryEvent.error != null) {
                view.showToast(categoryEvent.error.getMessage());
            } else {
                // clearState runs only when the event is marked loaded and reports a positive
                // total.
                if (categoryEvent.loaded && categoryEvent.total > 0) {
                    view.clearState();
                }
                if (categoryEvent.bius != null && categoryEvent.bius.size() > 0) {
                    List<BiuBean> results = new ArrayList<>();

                    for (BiuBean item : categoryEvent.bius) {
                        // Entries without a topic are dropped before counting. For example, 20
                        // received with one lacking a topic gives 19, which is reported as the
                        // last page.
                        if (item != null && item.getTopic() != null) {
                            results.add(item);
                        }
                    }

                    // A page counts as full at 20 items, the same 20 passed as the first argument
                    // of each search call. The view receives the inverse, where true means no
                    // further page.
                    boolean hasMore = results.size() >= 20;
                    view.showBiuList(results, !hasMore);
                }
                if (categoryEvent.users != null && categoryEvent.users.size() > 0) {
                    // Users and categories follow the same 20-item rule once nulls are dropped.
                    List<UserBean> results = new ArrayList<>();
                    for (UserBean item : categoryEvent.users) {
                        if (item != null) {
                            results.add(item);
                        }
                    }

                    boolean hasMore = results.size() >= 20;
                    view.showBiuUsers(results, !hasMore);
                }
                if (categoryEvent.categories != null && categoryEvent.categories.size() > 0) {
                    List<CategoryBean> results = new ArrayList<>();
                    for (CategoryBean item : categoryEvent.categories) {
                        if (item != null) {
                            results.add(item);
                        }
                    }

                    boolean hasMore = results.size() >= 20;
                    view.showBiuCategories(results, !hasMore);
                }
            }
        }
    }
}
