/*
 * Click handler for the author area of a recommended topic. It sends the biu's user id to
 * whichever adapter listener is set, and it checks them in a fixed order: the user listener opens
 * the user, the follow listener removes a follow, and the square listener refreshes. Only the
 * first non-null listener acts, and a tracking label for that page is logged just before the call.
 */
package com.belratro.wado.ui.square;

import android.view.View;

import com.belratro.wado.common.Bus.data.item.RecommendItem;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;

class SquareRecommendAdapterClosure10 implements View.OnClickListener {
    final SquareRecommendAdapter adapter;
    final int position;

    SquareRecommendAdapterClosure10(SquareRecommendAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        // The view id from the click is used for the rapid-repeat check, so repeated taps on the
        // same view within the window are ignored.
        if (!ConstellationUtils.isRapidDuplicateTap(v.getId())) {
            // The order of the checks decides the result when more than one listener is set. For
            // example, if both mBiuUserListener and mSquareListener are non-null, only openUser
            // runs. If all three are null, the click does nothing and nothing is logged.
            if (this.adapter.mBiuUserListener != null) {
                EventTracker.trackEvent("clickCountFormal", "clickPlace", "广场页_推荐页_推荐话题_他人详情");
                this.adapter.mBiuUserListener.openUser(((RecommendItem) this.adapter.mItems.get(this.position)).biu.getUserInfoId());
            } else if (this.adapter.mFollowListener != null) {
                EventTracker.trackEvent("clickCountFormal", "clickPlace", "广场页_关注页_关注的人话题_他人详情");
                this.adapter.mFollowListener.removeFollow(((RecommendItem) this.adapter.mItems.get(this.position)).biu.getUserInfoId());
            } else if (this.adapter.mSquareListener != null) {
                EventTracker.trackEvent("clickCountFormal", "clickPlace", "广场页_精华页_关注的人话题_他人详情");
                this.adapter.mSquareListener.refreshBiu(((RecommendItem) this.adapter.mItems.get(this.position)).biu.getUserInfoId());
            }
        }
    }
}
