/*
 * Forwards user-info loads to a UserInfoRepository and shows their results, which arrive
 * asynchronously as UserInfoEvent posts on the Otto bus from BusProvider.getMainBus. The
 * constructor registers the instance on that bus through setView, so detach must be called to
 * unregister it and drop the view. Events that arrive after detach, or while the view reports
 * itself inactive, are ignored.
 */
package com.belratro.wado.presenter;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.account2.UserInfoEvent;
import com.belratro.wado.model.repository.user.UserInfoRepository;
import com.belratro.wado.model.repository.user.UserInfoSource;
import com.belratro.wado.mvp.view.UserInfoView;
import com.squareup.otto.Subscribe;

public class PersonalDataPresenterImpl implements PersonalDataPresenter {
    private UserInfoView view;
    private UserInfoSource model;

    public PersonalDataPresenterImpl(UserInfoView view) {
        setView(view);
        model = new UserInfoRepository();
    }

    @Override
    public void detach() {
        view = null;
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void loadBaseInfo(long userInfoId) {
        model.getUserDetails(userInfoId);
    }

    public void setView(UserInfoView v) {
        this.view = v;
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void loadExtraInfo(long userInfoId) {
        model.getUserList(userInfoId);
    }

    @Override
    public void loadStatistics(long userInfoId) {
        model.getUserFollowStats(userInfoId);
    }

    /**
     * An error event only shows its message. Otherwise each non-null part (user, followed target,
     * list info) is shown, so one event can update several parts of the view at once.
     */
    @Subscribe
    public void getPersonalData(UserInfoEvent e) {
        if (view != null && view.isActive()) {
            if (e.error != null) {
                view.showToast(e.error.getMessage());
            } else {
                if (e.user != null) {
                    view.showUser(e.user);
                }
                if (e.target != null) {
                    view.showFollowedUser(e.target);
                }
                if (e.listInfo != null) {
                    view.showUserList(e.listInfo);
                }
            }
        }
    }
}
