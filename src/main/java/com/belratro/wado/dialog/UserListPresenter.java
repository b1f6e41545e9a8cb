/*
 * Contract for loading active users and requesting paged VIP user lists for a UserListView.
 */
package com.belratro.wado.dialog;

import com.belratro.wado.listener.category.UserListView;
import com.belratro.wado.mvp.BasePresenter;

public interface UserListPresenter extends BasePresenter<UserListView> {

    void loadUsers(int page);

    void requestUsers(int total, int page);
}
