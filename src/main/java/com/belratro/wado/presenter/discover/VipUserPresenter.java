/*
 * Searches VIP users page by page through a VipSearchSource and shows them on a UserGridView. A
 * session id is made when page 0 is requested and reused for later pages, so page 0 must come
 * first. Results arrive as UserPageRefreshEvent on the main bus, which the presenter joins in
 * attachView and leaves in detach.
 */
package com.belratro.wado.presenter.discover;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.explore.UserPageRefreshEvent;
import com.belratro.wado.common.utils.TimeUtils;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.home.VipSearchSource;
import com.belratro.wado.model.home.VipSearchSourceImpl;
import com.belratro.wado.listener.feed.UserGridView;
import com.squareup.otto.Subscribe;

import java.util.List;

public class VipUserPresenter implements VipUserContract {

    private UserGridView view;

    private String sessionId;

    private VipSearchSource model;

    public VipUserPresenter(UserGridView view) {
        attachView(view);
        model = new VipSearchSourceImpl();
    }

    @Override
    public void detach() {
        this.view = null;
        BusProvider.getMainBus().unregister(this);
    }

    public void attachView(UserGridView v) {
        this.view = v;
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void loadVipUsers(int pageIndex, int pageMax) {
        // Any other index reuses the last session id, which is null if page 0 was never requested.
        if (pageIndex == 0) {
            sessionId = TimeUtils.generateSessionId();
        }
        model.searchVips(pageIndex, pageMax, sessionId);
    }

    @Subscribe
    public void onVipUser(UserPageRefreshEvent getVideoFriendsInfoEvent) {
        // If the event is missing or the view is inactive, only the overlay is removed and loading
        // is left shown.
        if (getVideoFriendsInfoEvent == null || view == null || !view.isActive()) {
            if (view != null) {
                view.removeOverlay();
            }
            return;
        }
        if (getVideoFriendsInfoEvent.error == null) {
            view.hideLoading();
            // Only events with pageNumber 1 are shown; any other value is dropped after loading is
            // hidden.
            if (getVideoFriendsInfoEvent.pageNumber == 1) {
                List<UserBean> list = filterUsers(getVideoFriendsInfoEvent.users);
                if (list == null || list.size() == 0) {
                    view.clearState();
                } else {
                    if (getVideoFriendsInfoEvent.pageSize == 0) {
                        // Filtering again changes nothing here, since the list was already
                        // filtered in place and is the same object as list.
                        view.showUsers(filterUsers(getVideoFriendsInfoEvent.users));
                    } else {
                        view.showUsersPage(list, getVideoFriendsInfoEvent.pageSize);
                    }
                }
            }
        } else {
            view.hideLoading();
            view.showToast(getVideoFriendsInfoEvent.error.getMessage());
        }
    }

    private List<UserBean> filterUsers(List<UserBean> users) {
        if (users == null) return null;
        for (int i = 0; i < users.size(); i++) {
            // Removes null users and ids of zero or less in place, stepping i back so the shifted
            // element is checked.
            if (users.get(i) == null || users.get(i).getUserInfoId() <= 0) {
                users.remove(i);
                i--;
            }
        }
        return users;
    }
}
