/*
 * Event carrying added advertisement beans and an int position, both assigned directly.
 */
package com.belratro.wado.common.Bus.event;

import com.belratro.wado.model.models.AdvertisementBean;

import java.util.List;

public class AdvertisementAddedEvent {
    public List<AdvertisementBean> advertisements;
    public int position;
}
