/*
 * Runs small searches through SearchApi, tagged with this class's simple name, and handles every
 * CategoryEvent carrying that name in returnResult. Three flags track whether the results for
 * event pages 2, 3 and 4 have finished, whether by a loaded event or by an error. When all three
 * are set, the empty indicator is hidden. Data arriving for a stream sets its flag back, so the
 * indicator is hidden only after each stream has finished with no data received since.
 */
package com.belratro.wado.presenter.search;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.category.CategoryEvent;
import com.belratro.wado.common.utils.TimeUtils;
import com.belratro.wado.listener.explore.BiuView;
import com.belratro.wado.model.search.SearchApi;
import com.belratro.wado.model.search.SearchApiImpl;
import com.squareup.otto.Subscribe;

public class UserSearchPresenterImpl implements UserSearchPresenter {
    private static final String TAG = UserSearchPresenterImpl.class.getSimpleName();
    private BiuView view;
    private SearchApi model;
    /**
     * Set for pages 2, 3 and 4 in that order, and set back to false when data for the matching
     * stream arrives.
     */
    private boolean loadedFirst = false, loadedSecond = false, loadedThird = false;

    public UserSearchPresenterImpl(BiuView view) {
        setView(view);
        model = new SearchApiImpl();
    }

    @Override
    public void detach() {
        BusProvider.getMainBus().unregister(this);
        view = null;
    }

    public void setView(BiuView view) {
        BusProvider.getMainBus().register(this);
        this.view = view;
    }

    @Override
    public void searchTopic(String query) {
        model.searchUsers(5, 0, query, 4, TAG);
    }

    @Override
    public void searchUser(int page, String query) {
        // A blank or whitespace-only query, such as "  ", takes the searchCategories path with
        // type "1". query must not be null.
        String type = query.trim().equals("") ? "1" : "2";
        if (query.trim().equals("")) {
            model.searchCategories(10, 0, page, query, type, TAG);
        } else {
            // Each non-blank call takes a fresh id, so successive pages do not share one, unlike
            // in BiuSearchPresenterImpl.
            String requestId = TimeUtils.getCurrentTimestamp();
            model.searchCategoriesByTime(5, 0, page, query, requestId, TAG);
        }
    }

    @Override
    public void searchTopicLatest(String query) {
        model.searchBiu(5, 0, query, "3", 3, TAG);
    }

    @Subscribe
    public void returnResult(CategoryEvent categoryEvent) {
        if (categoryEvent != null && view != null && view.isActive() && categoryEvent.name.equals(TAG)) {
            view.hideLoading();
            if (categoryEvent.error != null) {
                // A failure still counts as finished for its page, so the empty indicator can be
                // hidden even when some streams failed.
                if (categoryEvent.page == 2) {
                    loadedFirst = true;
                } else if (categoryEvent.page == 3) {
                    loadedSecond = true;
                } else if (categoryEvent.page == 4) {
                    loadedThird = true;
                }
                // all three result pages have finished
                if (loadedFirst && loadedSecond && loadedThird) {
                    view.hideBiuEmpty();
                }
                view.showToast(categoryEvent.error.getMessage());
            } else {
                // Within one event the flag is set first, and the data handled below may reset it.
                // For example, a loaded page-2 event that carries categories leaves loadedFirst
                // false.
                if (categoryEvent.loaded) {
                    if (categoryEvent.page == 2) {
                        loadedFirst = true;
                        view.initOverlayParams();
                    } else if (categoryEvent.page == 3) {
                        loadedSecond = true;
                        view.addOverlay();
                    } else if (categoryEvent.page == 4) {
                        loadedThird = true;
                        view.removeOverlay();
                    }
                    if (loadedFirst && loadedSecond && loadedThird) {
                        view.hideBiuEmpty();
                    }
                }
                if (categoryEvent.categories != null && categoryEvent.categories.size() > 0) {
                    // Categories on page 2 are appended, while categories on any other page
                    // replace the shown list.
                    if (categoryEvent.page == 2) {
                        loadedFirst = false;
                        view.appendBiuCategories(categoryEvent.categories);
                    } else {
                        view.showBiuCategoryList(categoryEvent.categories);
                    }
                }
                if (categoryEvent.users != null && categoryEvent.users.size() > 0) {
                    // Any non-empty user list clears loadedThird, whatever page the event carries.
                    loadedThird = false;
                    view.showBiuUserList(categoryEvent.users);
                }
                if (categoryEvent.bius != null && categoryEvent.bius.size() > 0) {
                    // Any non-empty entry list clears loadedSecond, whatever page the event
                    // carries.
                    loadedSecond = false;
                    view.showBiuItems(categoryEvent.bius);
                }
            }
        }
    }
}
