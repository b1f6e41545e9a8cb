/*
 * Holds a points total and daily statistics, or an error, each set by a setter returning this.
 */
package com.belratro.wado.common.Bus.data.manager;

import com.belratro.wado.common.Bus.data.BaseData;
import com.belratro.wado.model.models.DailyStatisticsBean;

import retrofit.RetrofitError;

public class Integral extends BaseData {

    /**
     * Starts at -1 rather than 0, so an instance whose setPoints was never called reads -1.
     */
    public long points = -1;

    public DailyStatisticsBean statistics;

    public Integral setPoints(long points) {
        this.points = points;
        return this;
    }

    public Integral setStatistics(DailyStatisticsBean statistics) {
        this.statistics = statistics;
        return this;
    }

    public Integral setError(RetrofitError error) {
        this.error = error;
        return this;
    }

}
