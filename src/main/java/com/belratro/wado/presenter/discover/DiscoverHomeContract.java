/*
 * BiuListView presenter contract: page the feed by last id, or load fallback banner ads.
 */
package com.belratro.wado.presenter.discover;

import com.belratro.wado.mvp.BasePresenter;
import com.belratro.wado.listener.feed.BiuListView;

public interface DiscoverHomeContract extends BasePresenter<BiuListView> {
    void loadPage(long lastId);

    void loadFallback();
}
