/*
 * Carries recommended bius, an error, or a refresh flag with its timestamp, one group per
 * constructor. Fields a constructor does not set keep null, false or 0.
 */
package com.belratro.wado.common.Bus.data.item;

import com.belratro.wado.common.Bus.data.BusEvent;
import com.belratro.wado.model.models.BiuBean;

import java.util.List;

import retrofit.RetrofitError;

public class RecommendBiuEvent extends BusEvent {

    public List<BiuBean> bius;
    public boolean refresh;

    public long timestamp;

    public RecommendBiuEvent(List<BiuBean> bius) {
        this.bius = bius;
    }

    public RecommendBiuEvent(RetrofitError error) {
        this.error = error;
    }

    public RecommendBiuEvent(boolean refresh, long timestamp) {
        this.refresh = refresh;
        this.timestamp = timestamp;
    }
}
