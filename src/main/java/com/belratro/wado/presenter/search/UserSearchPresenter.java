/*
 * Declares a BiuView presenter with three searches on a query; only the user search also takes a
 * page number.
 */
package com.belratro.wado.presenter.search;

import com.belratro.wado.listener.explore.BiuView;
import com.belratro.wado.mvp.BasePresenter;

public interface UserSearchPresenter extends BasePresenter<BiuView> {
    void searchTopic(String query);

    void searchUser(int page, String query);

    void searchTopicLatest(String query);
}
