/*
 * Handles the PK button on a topic row. After the ripple, it works out the horizontal screen
 * centre and the top screen coordinate of the button, then asks the first non-null listener (user,
 * follow, square, in that order) to publish the row's biu from the adapter's fragment at that
 * point. Each branch logs its own tracking label first, and nothing happens when no listener is
 * set or the tap is a rapid repeat.
 */
package com.belratro.wado.ui.square;

import com.belratro.wado.common.Bus.data.item.RecommendItem;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

class SquareRecommendAdapterClosure2 implements OnRippleCompleteListener {
    final SquareRecommendAdapter adapter;
    /**
     * Holder that supplies mRecommendPkLyRipple, whose screen position becomes the point passed to
     * publishBiu.
     */
    final SquareRecommendAdapter$ViewHolderBiu holder;
    final int position;

    SquareRecommendAdapterClosure2(SquareRecommendAdapter adapter, SquareRecommendAdapter$ViewHolderBiu viewHolderBiu, int i) {
        this.adapter = adapter;
        this.holder = viewHolderBiu;
        this.position = i;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {
            // Horizontal center of the PK button on screen
            int[] location = new int[2];
            // getLocationOnScreen fills location[0] with the left x and location[1] with the top y
            // of the view in screen pixels.
            this.holder.mRecommendPkLyRipple.getLocationOnScreen(location);
            // Only x is moved to the centre, and y stays at the top edge. For example, a button at
            // left 100 with width 61 gives 100 + 30 = 130, because integer division drops the half
            // pixel.
            location[0] = location[0] + (this.holder.mRecommendPkLyRipple.getWidth() / 2);
            if (this.adapter.mBiuUserListener != null) {
                EventTracker.trackEvent("clickCountFormal", "clickPlace", "广场页_推荐页_推荐话题_pk");
                // All three branches pass the same fragment, biu and location array. Only the
                // receiving listener and the tracking label differ.
                this.adapter.mBiuUserListener.publishBiu(this.adapter.mFragment, ((RecommendItem) this.adapter.mItems.get(this.position)).biu, location);
            } else if (this.adapter.mFollowListener != null) {
                EventTracker.trackEvent("clickCountFormal", "clickPlace", "广场页_关注页_关注的人话题_pk");
                this.adapter.mFollowListener.publishBiu(this.adapter.mFragment, ((RecommendItem) this.adapter.mItems.get(this.position)).biu, location);
            } else if (this.adapter.mSquareListener != null) {
                EventTracker.trackEvent("clickCountFormal", "clickPlace", "广场页_精华页_关注的人话题_pk");
                this.adapter.mSquareListener.publishBiu(this.adapter.mFragment, ((RecommendItem) this.adapter.mItems.get(this.position)).biu, location);
            }
        }
    }
}
