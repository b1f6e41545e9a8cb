/*
 * Declares the presenter contract for paging a followed-user list and loading VIP users by page.
 */
package com.belratro.wado.presenter.login;

import com.belratro.wado.mvp.BasePresenter;
import com.belratro.wado.listener.account.FollowUserView;

public interface ChatListContract extends BasePresenter<FollowUserView> {
    void loadPage();

    void showChat(int page, int pageSize, String token);
}
