/*
 * Loads a user's daily statistics through DailyStatisticsLoaderImpl and shows the StatisticsEvent
 * posted back on the main Otto bus. The constructor attaches the view and registers on the bus;
 * detach clears both. loadIntegral exists only on this class, so callers need the concrete type.
 */
package com.belratro.wado.presenter.contact;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.content.StatisticsEvent;
import com.belratro.wado.ui.mvp.view.StatisticsView;
import com.belratro.wado.model.contacts.DailyStatisticsLoader;
import com.belratro.wado.model.contacts.DailyStatisticsLoaderImpl;
import com.squareup.otto.Subscribe;

public class IntegralPresenterImpl implements IntegralPresenter {

    private StatisticsView view;
    private DailyStatisticsLoader integralModel;

    public IntegralPresenterImpl(StatisticsView view) {
        attachView(view);
        integralModel = new DailyStatisticsLoaderImpl();
    }

    @Override
    public void detach() {
        view = null;
        BusProvider.getMainBus().unregister(this);
    }

    public void attachView(StatisticsView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    public void loadIntegral(long userId) {
        integralModel.loadDailyStatistics(userId);
    }

    @Subscribe
    public void getIntegral(StatisticsEvent statisticsEvent) {
        // A null event, a detached view or an inactive view ends handling here.
        boolean registered = statisticsEvent != null && view != null && view.isActive();
        if (!registered)
            return;

        if (statisticsEvent.error != null) {
            view.showToast(statisticsEvent.error.getMessage());
        } else {
            // Statistics and the date are shown independently, so one can appear without the
            // other; a timestamp of -1 means no date.
            if (statisticsEvent.statistics != null)
                view.showDailyStatistics(statisticsEvent.statistics);

            // 统计时间
            if (statisticsEvent.timestamp != -1)
                view.showStatisticsDate(statisticsEvent.timestamp);
        }
    }
}
