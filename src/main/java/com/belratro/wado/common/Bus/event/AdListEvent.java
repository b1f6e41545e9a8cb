/*
 * Plain holder of an ad list plus a count that is set independently of ads.size().
 */
package com.belratro.wado.common.Bus.event;

import com.belratro.wado.model.models.AdvertisementBean;

import java.util.List;

public class AdListEvent {
    public int count;
    public List<AdvertisementBean> ads;
}
