/*
 * Carries daily statistics or a Retrofit error through chained setters that return the same
 * instance.
 */
package com.belratro.wado.common.Bus.data.content;

import com.belratro.wado.common.Bus.data.BusEvent;
import com.belratro.wado.model.models.DailyStatisticsBean;

import retrofit.RetrofitError;

public class StatisticsEvent extends BusEvent {

    /**
     * Starts at -1, and neither setter changes it, so only a direct assignment gives it a real
     * value.
     */
    public long timestamp = -1;
    public DailyStatisticsBean statistics;

    public StatisticsEvent withStatistics(DailyStatisticsBean statistics) {
        this.statistics = statistics;

        return this;
    }

    public StatisticsEvent withError(RetrofitError error) {
        this.error = error;

        return this;
    }
}
