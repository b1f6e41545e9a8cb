/*
 * Shows a user list six at a time. showChat asks the VipLoader model for users. The UserListEvent
 * that arrives on the main bus replaces the list with its valid entries and shows the first page.
 * loadPage then flips between the first six users and the rest.
 */
package com.belratro.wado.presenter.login;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.account.UserListEvent;
import com.belratro.wado.model.password.VipApi;
import com.belratro.wado.model.password.VipLoader;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.listener.account.FollowUserView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ChatListPresenter implements ChatListContract {
    private FollowUserView view;
    private List<UserBean> users;
    private VipApi model;
    /**
     * Current page, only ever 0 or 1: page 0 is users 0–5, and page 1 is user 6 to the end.
     */
    private int page = 0;

    public ChatListPresenter(FollowUserView view) {
        attach(view);
        users = new ArrayList<>();
        model = new VipLoader();
    }

    // Collects at most six user ids of the given page
    private List<Long> collectIds(List<UserBean> users, int page) {
        List<Long> ids = new ArrayList<>();
        List<UserBean> pages;
        // With six users or fewer, the whole list is used. Otherwise page 0 takes indices 0–5 and
        // page 1 takes index 6 onward, of which the loop keeps the first six. For 10 users, page 1
        // yields the ids of users 6–9.
        if (users.size() <= 6) {
            pages = users.subList(0, users.size());
        } else {
            pages = users.subList(page == 0 ? 0 : 6, page == 0 ? 6 : users.size());
        }
        for (UserBean user : pages) {
            ids.add(Long.valueOf(user.getUserInfoId()));
            if (ids.size() == 6) break;
        }
        return ids;
    }

    /**
     * Drops null users and users without a name, keeping the order of the rest.
     */
    public List<UserBean> filterValid(List<UserBean> users) {
        List<UserBean> result = new ArrayList<>();
        for (UserBean user : users) {
            if (user != null && user.getUserName() != null) {
                result.add(user);
            }
        }
        return result;
    }

    @Override
    public void detach() {
        BusProvider.getMainBus().unregister(this);
    }

    public void attach(FollowUserView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void showChat(int page, int pageSize, String token) {
        view.showLoading();
        model.loadVipUsers(page, pageSize, token);
    }

    @Override
    public void loadPage() {
        int from, to;
        // With six or fewer users, page is not changed and the whole list is shown on every call.
        if (users.size() <= 6) {
            from = 0;
            to = users.size();
        } else {
            // Toggles page before slicing, so the first call after a load shows page 1. For
            // example, with 14 users, calls alternate between users 6–13 and users 0–5.
            page = page == 0 ? 1 : 0;
            from = page * 6;
            to = (page == 0 ? 6 : users.size());
        }
        view.showFollowUsers(users.subList(from, to), collectIds(users, page));
    }

    @Subscribe
    public void getMasterList(UserListEvent event) {
        if (event == null || view == null || !view.isActive()) return;
        if (event.error != null) {
            view.hideLoading();
            view.showToast(event.error.getMessage());
        } else if (event.users != null) {
            view.hideLoading();
            users = filterValid(event.users);
            // Resetting page makes the next loadPage toggle move to the second page.
            page = 0;
            if(users.size() > 6) {
                view.showFollowUsers(users.subList(0, 6), collectIds(users, page));
            }else{
                view.showFollowUsers(users.subList(0, users.size()), collectIds(users, page));
            }
        }
    }
}
