/*
 * Loads new-follower pages through a NewFansLoader and shows the UserListEvent replies from the
 * Otto main bus. The offset of the latest request is kept in currentCount, and only an event whose
 * resultCode matches it is shown, so stale replies are dropped. Registration happens in the
 * constructor; detach unregisters and clears the view.
 */
package com.belratro.wado.presenter.messages;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.lists.UserListEvent;
import com.belratro.wado.model.dao.DbService;
import com.belratro.wado.model.approved.ApprovedTopicCallback;
import com.belratro.wado.model.approved.NewFansLoader;
import com.belratro.wado.listener.message.UserListView;
import com.squareup.otto.Subscribe;

public class FansPresenterImpl implements FansPresenter {
    private int pageSize = 10;
    private int currentCount;

    private UserListView view;
    private ApprovedTopicCallback model;

    public FansPresenterImpl(UserListView view) {
        setView(view);
        model = new NewFansLoader();
    }

    @Override
    public void detach() {
        this.view = null;
        BusProvider.getMainBus().unregister(this);
    }

    /**
     * 0 resets the view, and -1 first reads the new-follower count from the local database. A
     * count at or below zero then resets overlay state. A positive count requests the page of up
     * to 10 entries ending at that count: 15 gives offset 5 and limit 10, while 7 gives offset 0
     * and limit 7.
     */
    @Override
    public void loadPage(int oldCount) {
        if(oldCount == 0) {
            view.hideLoading();
            view.clearState();
        } else {
            if (oldCount == -1) {
                oldCount = (int) DbService.getInstance(WadoApplication.getInstance()).getNewFollowerCount(UserSession.getUserInfo().getUserInfoId());
            }

            if (oldCount <= 0) {
                view.hideLoading();
                view.initOverlayParams();
            } else {
                int limit = pageSize;
                int offset = oldCount - pageSize;
                if (offset < 0) {
                    limit = pageSize + offset;
                }
                offset = offset < 0 ? 0 : offset;
                currentCount = offset;
                model.loadApprovedPage(UserSession.getUserInfo().getUserInfoId(), limit, offset);
            }
        }
    }

    @Override
    public void openDetail(long id) {
        view.removeUser(id);
    }

    public void setView(UserListView v) {
        this.view = v;
        BusProvider.getMainBus().register(this);
    }

    @Subscribe
    public void onNewFansReceive(UserListEvent e) {
        // Loading is hidden either way; an exception turns the result into an error toast instead
        // of the user list.
        if(e != null && view != null && view.isActive()) {
            if(e.resultCode == currentCount) {
                if(e.exception == null) {
                    view.hideLoading();
                    view.showUsers(e.users, e.resultCode);
                } else {
                    view.hideLoading();
                    view.showToast(WadoApplication.appContext
                            .getString(R.string.error_get_fans));
                }
            }
        }
    }
}
