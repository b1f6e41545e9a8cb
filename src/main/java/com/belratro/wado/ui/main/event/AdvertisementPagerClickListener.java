/*
 * Turns a tap on an advertisement page into a SizeEvent carrying the page position and the
 * fragment's ad type, posted on the main bus. Repeated quick taps on the same view id are dropped
 * by the rapid-tap check.
 */
package com.belratro.wado.ui.main.event;

import android.view.View;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.SizeEvent;
import com.belratro.wado.common.utils.ConstellationUtils;

class AdvertisementPagerClickListener implements View.OnClickListener {

    final AdvertisementPagerAdapter adapter;
    final int position;

    AdvertisementPagerClickListener(AdvertisementPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (!ConstellationUtils.isRapidDuplicateTap(view.getId())) {
            BusProvider.getMainBus().post(new SizeEvent(position, adapter.fragment.adType));
        }
    }
}
