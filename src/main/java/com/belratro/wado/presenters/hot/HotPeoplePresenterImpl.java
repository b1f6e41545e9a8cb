/*
 * Loads users for a HotPeopleView through a REST data source and handles the HotPeople result on
 * the main bus. loadPeople asks for active users, and loadPeoplePage asks for VIP users by page
 * and type, reusing a date taken at page 0. Results with status 1 are filtered and shown as a
 * first page or as more users, depending on count, while results with status 3 go to the view's
 * refresh display without filtering. The constructor attaches the view and registers on the bus,
 * and detach undoes both.
 */
package com.belratro.wado.presenters.hot;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.hot.HotPeople;
import com.belratro.wado.common.utils.DateUtils;
import com.belratro.wado.model.datasource.hot.HotPeopleDataSource;
import com.belratro.wado.model.datasource.hot.HotPeopleDataSourceRestImpl;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.views.hot.HotPeopleView;
import com.squareup.otto.Subscribe;

import java.util.List;

public class HotPeoplePresenterImpl implements HotPeoplePresenter {
    private static final String logTag = HotPeoplePresenterImpl.class.getSimpleName();

    private HotPeopleView view;
    private HotPeopleDataSource dataSource = new HotPeopleDataSourceRestImpl();
    private String date;

    public HotPeoplePresenterImpl(HotPeopleView view) {
        attachView(view);
    }

    /**
     * Removes, in place, null users, users whose userInfoId is 0 or below, and users with no bius.
     * The index only advances past users that are kept, because each removal shifts the rest of
     * the list left.
     */
    private List<UserBean> filterUsers(List<UserBean> users) {
        if (users == null) {
            return null;
        }
        int i = 0;
        while (i < users.size()) {
            if (users.get(i) == null || users.get(i).getUserInfoId() <= 0
                    || users.get(i).getBius() == null || users.get(i).getBius().size() == 0) {
                users.remove(i);
            }
            else {
                ++i;
            }
        }
        return users;
    }

    @Override
    public void detach() {
        view = null;
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void loadPeople(int page) {
        // The page size of 20 and the third argument of 3 are fixed here.
        dataSource.loadActiveUsers(page, 20, 3);
    }

    @Override
    public void loadPeoplePage(int page, int type) {
        // Only page 0 refreshes the date, so loadPeoplePage should be called with page 0 first;
        // until then date is null.
        if (page == 0) {
            date = DateUtils.getCurrentDate();
        }
        dataSource.loadHotVipUsers(page, type, date);
    }

    public void attachView(HotPeopleView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Subscribe
    public void onHotPeopleReceive(HotPeople hotPeople) {
        if (hotPeople == null) {
            return;
        }
        if (view == null || !view.isActive()) {
            // When the view exists but is inactive, a status 1 result still shows the empty state,
            // and nothing else happens.
            if (view != null && hotPeople.status == 1) {
                view.showPeopleEmpty();
            }
            return;
        }

        if (hotPeople.error == null) {
            view.hideLoading();
            if (hotPeople.status == 1) {
                List<UserBean> users = filterUsers(hotPeople.users);
                if (users == null || users.size() == 0) {
                    view.onDetach();
                    return;
                }
                // A count of 0 or below shows the users as a fresh list, and any other count
                // appends them. Calling filterUsers a second time changes nothing, because the
                // list was already filtered in place.
                if (hotPeople.count <= 0) {
                    view.showHotPeople(filterUsers(hotPeople.users));
                } else {
                    view.showMorePeople(users);
                }
            } else if (hotPeople.status == 3) {
                // Status 3 users are passed on without filtering, and results with any other
                // status are ignored.
                view.showPeopleRefresh(hotPeople.users);
            }
        } else {
            view.hideLoading();
            view.showError(hotPeople.error.getMessage());
        }
    }
}
