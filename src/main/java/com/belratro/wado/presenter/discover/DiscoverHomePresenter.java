/*
 * Loads the discover feed and banner ads through a HomeDataSource and renders both on a
 * BiuListView. Requests return at once. Results come back as BiuListEvent on the main bus, where
 * status 1 is handled as feed data and status 2 as ads. A session id is created on the first page
 * and reused for later pages, so the first page must be requested before any later one.
 */
package com.belratro.wado.presenter.discover;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.feed.BiuListEvent;
import com.belratro.wado.common.utils.TimeUtils;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.home.HomeDataSource;
import com.belratro.wado.model.home.HomeDataSourceImpl;
import com.belratro.wado.listener.feed.BiuListView;
import com.squareup.otto.Subscribe;

import java.util.List;

public class DiscoverHomePresenter implements DiscoverHomeContract {

    private BiuListView view;

    /**
     * Null until loadPage is called with a lastId of zero or less.
     */
    private String sessionId;

    protected HomeDataSource model;

    public DiscoverHomePresenter(BiuListView view) {
        attachView(view);
        model = new HomeDataSourceImpl();
    }

    @Override
    public void detach() {
        this.view = null;
        BusProvider.getMainBus().unregister(this);
    }

    public void attachView(BiuListView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void loadPage(long lastId) {
        // A lastId of zero or less means a fresh first page, so a new session id starts. Every
        // request asks for 30 items under the current id.
        if (lastId <= 0) {
            sessionId = TimeUtils.generateSessionId();
        }
        model.loadLatestBiu(lastId, 30, sessionId);
    }

    @Override
    public void loadFallback() {
        model.loadBannerAds(
                UserSession.buildAdName(WadoApplication.getInstance().getString(R.string.site_index)),
                -1
        );
    }

    @Subscribe
    public void onDiscoverHomeReceived(BiuListEvent event) {
        // There is no isActive check here; only a null view after detach stops delivery.
        if (event == null || view == null) return;
        if (event.error == null) {
            view.hideLoading();
            if (event.status == 1) {
                List<BiuBean> list = filterBiuList(event.bius);
                if (list == null || list.size() == 0) {
                    view.clearState();
                } else {
                    // Both branches show the filtered list, because filterBiuList edits event.bius
                    // in place and returns that same list.
                    if (event.startTime == 0) {
                        view.showBius(event.bius);
                    } else {
                        view.showUserBius(event.startTime, list);
                    }
                }
            } else if (event.status == 2) {
                view.showAdvertisements(event.advertisements);
            }
        } else {
            view.hideLoading();
            view.showToast(event.error.getMessage());
            // When an ad request fails, the view still gets showAdvertisements with null, so the
            // ad path reaches the view either way.
            if (event.status == 2) {
                view.showAdvertisements(null);
            }
        }
    }

    // removes entries without a valid, visible biu and topic image
    protected List<BiuBean> filterBiuList(List<BiuBean> biuList) {
        if (biuList == null) return null;
        for (int i = 0; i < biuList.size(); i++) {
            if (biuList.get(i) == null || biuList.get(i).getBiuId() <= 0 ||
                    biuList.get(i).getState() != 1 ||
                    biuList.get(i).getTopic() == null ||
                    biuList.get(i).getTopic().getTopicId() <= 0 ||
                    biuList.get(i).getTopic().getImageUrl() == null ||
                    biuList.get(i).getTopic().getImageUrl().equals("")) {
                biuList.remove(i);
                // Steps back so the element shifted into slot i is checked too. For [null, valid],
                // the null is removed at 0, i goes to -1, and the loop rechecks index 0.
                i--;
            }
        }
        return biuList;
    }
}
