/*
 * When the ripple on a user row completes, opens that user through the adapter's mBiuUserListener,
 * using the user id of the RecommendItem's user rather than a biu author. A tracking event is
 * logged after the call.
 */
package com.belratro.wado.ui.square;

import com.belratro.wado.common.Bus.data.item.RecommendItem;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

class SquareRecommendAdapterClosure4 implements OnRippleCompleteListener {
    final SquareRecommendAdapter adapter;
    final int position;

    SquareRecommendAdapterClosure4(SquareRecommendAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {
            // This reads the item's user field, not its biu, so the item at this position must be
            // a user entry. The mBiuUserListener is called without a null check.
            this.adapter.mBiuUserListener.openUser(((RecommendItem) this.adapter.mItems.get(this.position)).user.getUserInfoId());
            // The event is logged only after openUser returns normally.
            EventTracker.trackEvent("clickCountFormal", "clickPlace", "广场_关注_用户_用户点击");
        }
    }
}
