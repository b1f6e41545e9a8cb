/*
 * Follow action for the author of a recommended topic. If the tap is not a rapid repeat, the
 * adapter does not need a refresh, and a reply listener exists, it asks mReplyListener to follow
 * the biu's user id and passes the row position along. After that it logs a tracking label chosen
 * by which page listener is set.
 */
package com.belratro.wado.ui.square;

import com.belratro.wado.common.Bus.data.item.RecommendItem;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

class SquareRecommendAdapterClosure12 implements OnRippleCompleteListener {
    final SquareRecommendAdapter adapter;
    final int position;

    SquareRecommendAdapterClosure12(SquareRecommendAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // All three conditions must hold. While mNeedRefresh is true the follow is ignored. A null
        // mReplyListener also means nothing is tracked, because tracking sits inside this block.
        if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId()) && !this.adapter.mNeedRefresh && this.adapter.mReplyListener != null) {
            this.adapter.mReplyListener.follow(((RecommendItem) this.adapter.mItems.get(this.position)).biu.getUserInfoId(), this.position);
            // Tracking comes after the follow call and does not affect it. The page listeners are
            // checked in the order user, follow, square, and if none is set the follow still
            // happens but no event is logged.
            if (this.adapter.mBiuUserListener != null) {
                EventTracker.trackEvent("clickCountFormal", "clickPlace", "广场页_推荐页_推荐话题_关注");
            } else if (this.adapter.mFollowListener != null) {
                EventTracker.trackEvent("clickCountFormal", "clickPlace", "广场页_关注页_关注的人话题_关注");
            } else if (this.adapter.mSquareListener != null) {
                EventTracker.trackEvent("clickCountFormal", "clickPlace", "广场页_精华页_关注的人话题_关注");
            }
        }
    }
}
