/*
 * Event that carries biu beans, advertisements, a start time, an end time and an int status. The
 * error constructor sets only the status and the Retrofit error, leaving both lists null and both
 * times 0.
 */
package com.belratro.wado.common.Bus.data.feed;

import com.belratro.wado.common.Bus.data.BusEvent;
import com.belratro.wado.model.models.AdvertisementBean;
import com.belratro.wado.model.models.BiuBean;

import java.util.List;

import retrofit.RetrofitError;

public class BiuListEvent extends BusEvent {

    public List<BiuBean> bius;

    public List<AdvertisementBean> advertisements;

    /**
     * On the error path this comes from the state argument.
     */
    public int status;

    public long startTime;

    public long endTime;

    public BiuListEvent(List<BiuBean> bius, long startTime, int status, long endTime, List<AdvertisementBean> advertisements) {
        this.status = status;
        this.bius = bius;
        this.startTime = startTime;
        this.endTime = endTime;
        this.advertisements = advertisements;
    }

    public BiuListEvent(RetrofitError error, int state) {
        this.status = state;
        this.error = error;
    }
}
