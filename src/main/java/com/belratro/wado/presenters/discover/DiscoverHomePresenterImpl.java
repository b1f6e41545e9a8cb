/*
 * Loads the discover home feed and banner ads and hands them to the view. load and refresh only
 * issue requests to the data source; both kinds of reply arrive as DiscoverHome bus events in
 * onDiscoverHomeReceived, which tells them apart by position. The cursorDate field is shared
 * across paging calls.
 */
package com.belratro.wado.presenters.discover;

import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.discover.DiscoverHome;
import com.belratro.wado.common.utils.DateUtils;
import com.belratro.wado.model.datasource.discover.DiscoverHomeDataSource;
import com.belratro.wado.model.datasource.discover.DiscoverHomeDataSourceRestImpl;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.views.discover.DiscoverHomeView;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * Presents Home information on the {@link DiscoverHomeView}.
 */
public class DiscoverHomePresenterImpl implements DiscoverHomePresenter {

    private DiscoverHomeView view;

    private String cursorDate;

    protected DiscoverHomeDataSource dataSource;


    /**
     * Constructs a {@link DiscoverHomePresenterImpl} using the specified
     * {@link DiscoverHomeView}
     *
     * @param view The {@link DiscoverHomeView} associated with this presenter
     */
    public DiscoverHomePresenterImpl(DiscoverHomeView view) {
        attachView(view);
        dataSource = new DiscoverHomeDataSourceRestImpl();
    }

    /**
     * Removes entries in place and returns the same list, so callers holding the original
     * reference see the filtered contents. An entry survives only with a positive biu id, state 1,
     * and a topic with a positive id and a non-empty image URL. A null list is returned as null.
     */
    protected List<BiuBean> filterValidBius(List<BiuBean> BiuBeanList) {
        if (BiuBeanList != null) {
            for (int index = 0; index < BiuBeanList.size(); ) {
                if ((BiuBeanList.get(index) == null)
                        || (BiuBeanList.get(index).getBiuId() <= 0)
                        || (BiuBeanList.get(index).getState() != 1)
                        || (BiuBeanList.get(index).getTopic() == null)
                        || (BiuBeanList.get(index).getTopic().getTopicId() <= 0)
                        || (BiuBeanList.get(index).getTopic().getImageUrl() == null)
                        || (BiuBeanList.get(index).getTopic().getImageUrl().equals(""))) {
                    // The index is not advanced after a removal because the next entry has shifted
                    // into this slot.
                    BiuBeanList.remove(index);
                } else {
                    ++index;
                }
            }
        }

        return BiuBeanList;
    }

    /*
     * (non-Javadoc)
     * @see com.belratro.wado.presenters.Presenter#detach()
     */
    @Override
    public void detach() {
        view = null;
        BusProvider.getMainBus().unregister(this);
    }

    @Override
    public void load(long startIndex) {

        // Any start index of zero or below starts over and captures a new cursor time, which later
        // pages reuse; cursorDate stays null until such a first load. Pages hold 30 entries.
        if (startIndex <= 0) {
            cursorDate = DateUtils.getCurrentTime();
        }
        dataSource.loadLatestBiu(startIndex, 30, cursorDate);
    }


    public void attachView(DiscoverHomeView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    @Override
    public void refresh() {
        // 下载广告
        String adNameEnd = WadoApplication.getInstance().getString(R.string.discover_ad_end);
        dataSource.loadBannerAds(GlobalUserInfo.buildAdName(adNameEnd), -1);
    }

    @Subscribe
    public void onDiscoverHomeReceived(DiscoverHome discoverHome) {
        if (discoverHome == null || view == null) {
            return;
        }

        if (discoverHome.error == null) {
            view.hideLoading();
        } else {
            view.hideLoading();
            view.showError(discoverHome.error.getMessage());
            return;
        }

        // 首页Bius等信息
        if (discoverHome.position == 1) {
            // The list is filtered in place, so showBiuList below also receives the filtered
            // entries.
            List<BiuBean> filteBiuBeanList = filterValidBius(discoverHome.biuList);
            if ((filteBiuBeanList == null) || (filteBiuBeanList.size() == 0)) {
                // An empty first or later page calls onDetach on the view rather than showing
                // anything.
                view.onDetach();
                return;
            }

            // A startTime of 0 marks the first page, shown as a whole list; other values are
            // passed along with the page.
            if (discoverHome.startTime == 0) {
                view.showBiuList(discoverHome.biuList);
            } else {
                view.showBiuPage(discoverHome.startTime, filteBiuBeanList);
            }
        } else if (discoverHome.position == 2) {
            // Ads等信息
            view.showAdvertisements(discoverHome.advertisements);
        }
    }
}
