/*
 * Like button handler for a recommended topic. It reads the biu's collected value. When that value
 * is 0, it logs a like event, calls access$5600 with the holder and biu, and sends likeBiu with
 * the biu id. For any other value, it logs an unlike event, calls access$6600, and sends
 * likeBiuWithCount with the current session user's id and the biu id. The tracking label depends
 * on the first non-null listener in user, follow, square order.
 */
package com.belratro.wado.ui.square;

import android.view.View;

import com.belratro.wado.UserSession;
import com.belratro.wado.common.Bus.data.item.RecommendItem;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;

class SquareRecommendAdapterClosure8 implements View.OnClickListener {
    final SquareRecommendAdapter adapter;
    final int position;
    /**
     * Holder passed to access$5600 or access$6600, together with the current biu.
     */
    final SquareRecommendAdapter$ViewHolderBiu holder;

    SquareRecommendAdapterClosure8(SquareRecommendAdapter adapter, int i, SquareRecommendAdapter$ViewHolderBiu viewHolderBiu) {
        this.adapter = adapter;
        this.position = i;
        this.holder = viewHolderBiu;
    }

    @Override
    public void onClick(View v) {
        // Both rapid repeat taps and taps while mNeedRefresh is true are ignored, so the like
        // state cannot change during a pending refresh.
        if (!ConstellationUtils.isRapidDuplicateTap(v.getId()) && !this.adapter.mNeedRefresh) {
            // Only a collected value of exactly 0 counts as not liked. Any other value, including
            // a negative one, takes the unlike path below.
            if (((RecommendItem) this.adapter.mItems.get(this.position)).biu.getCollected() == 0) {
                if (this.adapter.mBiuUserListener != null) {
                    EventTracker.trackEvent("clickCountFormal", "clickPlace", "广场页_推荐页_推荐话题_点赞");
                } else if (this.adapter.mFollowListener != null) {
                    EventTracker.trackEvent("clickCountFormal", "clickPlace", "广场页_关注页_推荐话题_点赞");
                } else if (this.adapter.mSquareListener != null) {
                    EventTracker.trackEvent("clickCountFormal", "clickPlace", "广场页_精华页_推荐话题_点赞");
                }
                // access$5600 runs before the listener call, using the holder and biu as they are
                // now. The order matters if either step changes the biu's collected state.
                SquareRecommendAdapter.access$5600(this.adapter, this.holder, ((RecommendItem) this.adapter.mItems.get(this.position)).biu);
                this.adapter.mActionListener.likeBiu(((RecommendItem) this.adapter.mItems.get(this.position)).biu.getBiuId());
                // This return keeps the like path from also running the unlike branch.
                return;
            }
            if (this.adapter.mBiuUserListener != null) {
                EventTracker.trackEvent("clickCountFormal", "clickPlace", "广场页_推荐页_推荐话题_取消点赞");
            } else if (this.adapter.mFollowListener != null) {
                EventTracker.trackEvent("clickCountFormal", "clickPlace", "广场页_关注页_推荐话题_取消点赞");
            } else if (this.adapter.mSquareListener != null) {
                EventTracker.trackEvent("clickCountFormal", "clickPlace", "广场页_精华页_推荐话题_取消点赞");
            }
            SquareRecommendAdapter.access$6600(this.adapter, this.holder, ((RecommendItem) this.adapter.mItems.get(this.position)).biu);
            // UserSession.getUserInfo() is called here, so the unlike path depends on session user
            // info being available when the click happens.
            this.adapter.mActionListener.likeBiuWithCount(UserSession.getUserInfo().getUserInfoId(), ((RecommendItem) this.adapter.mItems.get(this.position)).biu.getBiuId());
        }
    }
}
