package com.belratro.wado.ui.main.people;

import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

class PeopleTopicAdapterClosure5 implements OnRippleCompleteListener {
    final PeopleTopicAdapter adapter;
    final PeopleTopicAdapter$ViewHolder holder;
    final int position;

    PeopleTopicAdapterClosure5(PeopleTopicAdapter adapter, PeopleTopicAdapter$ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        if (ConstellationUtils.isRapidDuplicateTap(rippleView.getId()) || this.adapter.imageLoader == null) {
            return;
        }
        // screen position of the horizontal centre of the pk button
        int[] location = new int[2];
        this.holder.mRecommendPkLyRipple.getLocationOnScreen(location);
        location[0] = location[0] + this.holder.mRecommendPkLyRipple.getWidth() / 2;
        EventTracker.track("clickCountFormal", "clickPlace", this.adapter.title.concat("_pk"));
        this.adapter.imageLoader.showPublishDialog(this.adapter.fragment, this.adapter.items.get(this.position), location);
    }
}
