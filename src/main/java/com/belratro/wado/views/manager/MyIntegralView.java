/*
 * Adds to MvpView callbacks that receive an integral value as a long and a DailyStatisticsBean.
 */
package com.belratro.wado.views.manager;

import com.belratro.wado.model.models.DailyStatisticsBean;
import com.belratro.wado.views.MvpView;

public interface MyIntegralView extends MvpView {
	void showIntegral(long integral);

	void showDailyStatistics(DailyStatisticsBean dailyStatisticsBean);
}
