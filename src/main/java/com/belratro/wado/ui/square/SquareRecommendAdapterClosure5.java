/*
 * Handles a completed ripple on a user row. On API 21 and above it starts the adapter's follow
 * animation for the holder and position, and below that it opens the item's user directly through
 * mBiuUserListener. In both cases the same tracking event is logged afterwards, and rapid repeat
 * taps do nothing.
 */
package com.belratro.wado.ui.square;

import android.os.Build;

import com.belratro.wado.common.Bus.data.item.RecommendItem;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

class SquareRecommendAdapterClosure5 implements OnRippleCompleteListener {
    final SquareRecommendAdapter adapter;
    /**
     * User-row holder that is only used by the API 21+ animation path.
     */
    final SquareRecommendAdapter$ViewHolderUser holder;
    final int position;

    SquareRecommendAdapterClosure5(SquareRecommendAdapter adapter, SquareRecommendAdapter$ViewHolderUser viewHolderUser, int i) {
        this.adapter = adapter;
        this.holder = viewHolderUser;
        this.position = i;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {
            // The two branches do different things. Only the older-platform branch opens the user
            // here, while the newer one calls playFollowAnimation with the holder and position.
            if (Build.VERSION.SDK_INT >= 21) {
                this.adapter.playFollowAnimation(this.holder, this.position);
            } else {
                this.adapter.mBiuUserListener.openUser(((RecommendItem) this.adapter.mItems.get(this.position)).user.getUserInfoId());
            }
            EventTracker.trackEvent("clickCountFormal", "clickPlace", "广场_关注_用户_用户点击");
        }
    }
}
