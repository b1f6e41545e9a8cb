/*
 * Loads suggested masters through FollowMasterSource and shows them to the view in pages of up to
 * six users. loadMasters starts the request, and results reach this presenter as FollowMasterData
 * bus events in getMasterList. That handler drops invalid users, replaces the masters list and
 * shows the first page. showNextPage then toggles the page field between 0 and 1 and shows that
 * slice, with pageUserIds supplying the ids of the shown users. The bus registration made in
 * attach lasts until detach.
 */
package com.belratro.wado.presenters.login;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.login.FollowMasterData;
import com.belratro.wado.model.datasource.login.FollowMasterSource;
import com.belratro.wado.model.datasource.login.FollowMasterSourceImpl;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.views.login.FollowMasterView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the follow master screen.
 */
public class FollowMasterPresenterImpl implements FollowMasterPresenter {

    private FollowMasterView view;
    private FollowMasterSource source;
    /**
     * Only ever 0 or 1: one page holds the first six users and the other holds everything after
     * them.
     */
    private int page = 0;
    /**
     * Filtered result of the last successful load; each event replaces it whole instead of
     * appending.
     */
    private List<UserBean> masters;

    public FollowMasterPresenterImpl(FollowMasterView view) {
        attach(view);
        masters = new ArrayList<>();
        source = new FollowMasterSourceImpl();
    }

    /**
     * Collects the ids of the users on the given page, capped at six. With six or fewer users the
     * page is ignored and all users are taken. Otherwise page 0 takes indices 0 to 5 and any other
     * page takes index 6 to the end. For 15 users on page 1 the slice holds 9 users, but the loop
     * stops after 6 ids.
     */
    private List<Long> pageUserIds(List<UserBean> userBeans, int page) {
        List<Long> userIds = new ArrayList<>();
        List<UserBean> sub;
        if (userBeans.size() <= 6) {
            sub = userBeans.subList(0, userBeans.size());
        } else {
            sub = userBeans.subList(page == 0 ? 0 : 6, page == 0 ? 6 :
                    userBeans.size());
        }
        for (UserBean user : sub) {
            userIds.add(Long.valueOf(user.getUserInfoId()));
            if (userIds.size() == 6) {
                break;
            }
        }
        return userIds;
    }

    /**
     * Keeps only users that are not null and have a user name.
     *
     * @param userBeans users to filter
     * @return the remaining users
     */
    public List<UserBean> filterValid(List<UserBean> userBeans) {
        List<UserBean> list = new ArrayList<>();
        for (UserBean user : userBeans) {
            if (user != null && user.getUserName() != null) {
                list.add(user);
            }
        }
        return list;
    }

    @Override
    public void detach() {
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void loadMasters(int start, int offset, String sessionId) {
        // The loading indicator stays up until getMasterList receives an error or a user list.
        view.showLoading();
        source.loadMasters(start, offset, sessionId);
    }

    public void attach(FollowMasterView followMasterView) {
        view = followMasterView;
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void showNextPage() {
        int start = 0;
        int end = 0;
        // Six or fewer users fit on one page, so page is left as it is and the whole list is shown
        // again.
        if (masters.size() <= 6) {
            end = masters.size();
        } else {
            // Toggles 0 to 1 and 1 to 0, so repeated calls alternate slices; with 10 users that is
            // 6..10, then 0..6, then 6..10 again.
            page = page == 0 ? 1 : 0;
            start = page == 0 ? 0 : 6;
            end = page == 0 ? 6 : masters.size();
        }
        view.showFollowSuggestions(masters.subList(start, end), pageUserIds(masters, page));
    }

    @Subscribe
    public void getMasterList(FollowMasterData data) {
        // Events are dropped while the view is missing or inactive. An event with neither an error
        // nor users does nothing, and loading stays visible.
        if (data == null || view == null || !view.isActive()) {
            return;
        } else if (data.error != null) {
            view.hideLoading();
            view.showError(data.error.getMessage());
        } else if (data.users != null) {
            view.hideLoading();
            masters = filterValid(data.users);
            // Each new list restarts at the first page, so the next showNextPage shows the second
            // slice.
            page = 0;
            if (masters.size() > 6) {
                view.showFollowSuggestions(masters.subList(0, 6), pageUserIds(masters, page));

            } else {
                view.showFollowSuggestions(masters.subList(0, masters.size()),
                        pageUserIds(masters, page));
            }
        }
    }
}
