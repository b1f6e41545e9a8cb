/*
 * Presenter contract for a follower list: loading a page from a count and opening an entry by id.
 */
package com.belratro.wado.presenter.messages;

import com.belratro.wado.mvp.BasePresenter;
import com.belratro.wado.listener.message.UserListView;

public interface FansPresenter extends BasePresenter<UserListView> {
    void loadPage(int oldCount);
    void openDetail(long id);
}
