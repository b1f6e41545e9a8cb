/*
 * Describes one discover-page load, built by one of two constructors: a success form with the
 * list, advertisements and a start and end time, or a failure form with just the error.
 */
package com.belratro.wado.common.Bus.data.discover;

import com.belratro.wado.common.Bus.data.BaseData;
import com.belratro.wado.model.models.AdvertisementBean;
import com.belratro.wado.model.models.BiuBean;

import java.util.List;

import retrofit.RetrofitError;

public class DiscoverHome extends BaseData {

    public List<BiuBean> biuList;
    public List<AdvertisementBean> advertisements;
    public long startTime;
    public long endTime;
    public int position;


    /**
     * Arguments come in the order list, startTime, position, endTime, advertisements, which
     * differs from the field order, so callers must pass position third and endTime fourth.
     */
    public DiscoverHome(List<BiuBean> biuList, long startTime, int position, long endTime, List<AdvertisementBean> advertisements) {
        this.position = position;
        this.biuList=biuList;
        this.startTime = startTime;
        this.endTime = endTime;
        this.advertisements = advertisements;
    }


    /**
     * On failure only position and error are set, so biuList and advertisements stay null and both
     * times stay 0.
     */
    public DiscoverHome(RetrofitError error, int position) {
        this.position = position;
        this.error = error;
    }
}
