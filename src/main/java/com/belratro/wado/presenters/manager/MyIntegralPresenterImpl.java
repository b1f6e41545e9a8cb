/*
 * Sends statistics and experience requests to a MyIntegralDataSource and applies the Integral
 * events posted on the main bus to a MyIntegralView. Both requests feed one handler, which updates
 * only the parts of each event that are present.
 */
package com.belratro.wado.presenters.manager;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.manager.Integral;
import com.belratro.wado.model.datasource.manager.MyIntegralDataSource;
import com.belratro.wado.model.datasource.manager.MyIntegralDataSourceImpl;
import com.belratro.wado.views.manager.MyIntegralView;
import com.squareup.otto.Subscribe;

public class MyIntegralPresenterImpl implements MyIntegralPresenter {

    private MyIntegralDataSource dataSource;
    private MyIntegralView view;

    public MyIntegralPresenterImpl(MyIntegralView view) {
        attachView(view);
        this.dataSource = new MyIntegralDataSourceImpl();
    }

    @Override public void detach() {
        view = null;
        BusProvider.getMainBus().unregister(this);
    }

    /**
     * This method and refreshIntegral are not in the interface, so callers need the concrete type.
     */
    public void loadIntegral(long userId) {
        dataSource.getDailyStatistics(userId);
    }

    public void attachView(MyIntegralView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    public void refreshIntegral(long userId) {
        dataSource.getExperience(userId);
    }

    @Subscribe
    public void getIntegral(Integral integral) {
        if (integral != null && view != null && view.isActive()) {
            if (integral.error != null) {
                view.showError(integral.error.getMessage());
            } else {
                // Statistics and points are checked independently, so an event carrying both
                // updates both.
                if (integral.statistics != null) {
                    view.showDailyStatistics(integral.statistics);
                }

                // -1 marks a missing points value, so an event can carry statistics alone. A value
                // of 0 is still shown.
                if (integral.points != -1) {
                    view.showIntegral(integral.points);
                }
            }
        }
    }
}
