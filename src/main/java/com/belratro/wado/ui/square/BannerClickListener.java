/*
 * Turns a finished ripple on a banner page into an ad click on the recommend fragment, passing the
 * page position it was built with. Each accepted tap also records a click event with a fixed place
 * label.
 */
package com.belratro.wado.ui.square;

import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

class BannerClickListener implements OnRippleCompleteListener {
    private final int position;
    final BannerAdapter adapter;

    BannerClickListener(BannerAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // Taps that ConstellationUtils reports as repeats within 500 ms for this view's id are
        // dropped, so they neither open the ad nor count as clicks.
        if (!ConstellationUtils.isRapidDuplicateTapWithin(500L, rippleView.getId())) {
            adapter.recommendFragment.onAdClick(position);
            EventTracker.trackEvent("clickCountFormal", "clickPlace", "广场页_推荐_banner");
        }
    }
}
