/*
 * Handles the end of a ripple on a recommended-topic row. Unless the tap counts as a rapid repeat,
 * it logs a click event and then passes the biu id of the RecommendItem at the captured position
 * to the adapter's square listener, with the follow flag set to false.
 */
package com.belratro.wado.ui.square;

import com.belratro.wado.common.Bus.data.item.RecommendItem;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

class SquareRecommendAdapterClosure implements OnRippleCompleteListener {
    final SquareRecommendAdapter adapter;
    /**
     * Row index captured when the handler is built. It is read from adapter.mItems only when the
     * ripple completes, so it points at whatever item sits at that index by then.
     */
    final int position;

    SquareRecommendAdapterClosure(SquareRecommendAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // A tap that isRapidDuplicateTap flags for this view id is dropped completely, so no
        // tracking event is sent either.
        if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {
            EventTracker.trackEvent("clickCountFormal", "clickPlace", "广场页_精华页_推荐话题_详情");
            this.adapter.mSquareListener.updateFollowState(((RecommendItem) this.adapter.mItems.get(this.position)).biu.getBiuId(), false);
        }
    }
}
