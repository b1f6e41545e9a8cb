/*
 * Statistics contract: it receives a DailyStatisticsBean to describe and a date.
 */
package com.belratro.wado.ui.mvp.view;

import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.DailyStatisticsBean;

public interface StatisticsView extends BaseView {

    /**
     * 显示转发二次元数据描述
     * @param dailystatistics 数据描述
     */
    void showDailyStatistics(DailyStatisticsBean dailystatistics);


    /**
     * The date arrives as a long time value, not as a formatted string.
     */
    void showStatisticsDate(long time);
}
