/*
 * Loads two kinds of user lists, active users and paged VIP users, through UserSearchSourceImpl.
 * It shows the replies that arrive as HotPeopleEvent on the main bus. Type 3 events refresh the
 * list exactly as delivered. Type 1 events are filtered first, then replace or extend the list
 * depending on their page.
 */
package com.belratro.wado.dialog;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.category.HotPeopleEvent;
import com.belratro.wado.common.utils.TimeUtils;
import com.belratro.wado.listener.category.UserListView;
import com.belratro.wado.model.category.UserSearchSource;
import com.belratro.wado.model.category.UserSearchSourceImpl;
import com.belratro.wado.model.models.UserBean;
import com.squareup.otto.Subscribe;

import java.util.List;

public class UserListPresenterImpl implements UserListPresenter{
    private UserListView view;
    private UserSearchSource model;
    private String requestId;
    private static final String TAG = UserListPresenterImpl.class.getSimpleName();

    public UserListPresenterImpl(UserListView view){
        model = new UserSearchSourceImpl();
        attachView(view);
    }

    public void attachView(UserListView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    /**
     * Removes in place every user that is null, has a non-positive id or has no bius, then returns
     * the same list; null input returns null.
     */
    private List<UserBean> filterInvalid(List<UserBean> userList) {
        if (userList == null) {
            return null;
        }

        for (int i = 0; i < userList.size();) {
            UserBean user = userList.get(i);
            if (user == null || user.getUserInfoId() <= 0 || user.getBius() == null || user.getBius().size() == 0) {
                userList.remove(i);
            } else {
                i++;
            }
        }

        return userList;
    }

    @Override
    public void detach() {
        this.view = null;
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void loadUsers(int total) {
        model.loadActiveUsers(total, 20, 3);
    }

    @Override
    public void requestUsers(int total, int page) {
        // A total of 0 starts a new listing with a fresh timestamp id; later pages reuse it.
        if(total == 0){
            requestId = TimeUtils.getTimestamp();
        }
        model.loadVipUsers(total, page, requestId);
    }

    @Subscribe
    public void onHotPeopleReceive(HotPeopleEvent event) {
        if (event != null && view != null && view.isActive()) {
            if (event.error == null) {
                view.hideLoading();
                if (event.type == 1) {
                    List<UserBean> userList = filterInvalid(event.users);
                    if (userList != null && userList.size() != 0) {
                        // A page of 0 or less replaces the shown list; later pages append to it.
                        if (event.page <= 0) {
                            view.showUsers(filterInvalid(event.users));
                        } else {
                            view.appendUsers(userList);
                        }
                    } else {
                        view.clearState();
                    }
                } else if (event.type == 3) {
                    // Type 3 lists are passed on without filtering.
                    view.refreshUsers(event.users);
                }
            } else {
                view.hideLoading();
                view.showToast(event.error.getMessage());
            }
        } else if (view != null && event != null && event.type == 1) {
            view.removeOverlay();
        }
    }
}
