package com.belratro.wado.ui.main.people;

import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

class PeopleTopicAdapterClosure3 implements OnRippleCompleteListener {
    final PeopleTopicAdapter adapter;
    final int position;

    PeopleTopicAdapterClosure3(PeopleTopicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        if (ConstellationUtils.isRapidDuplicateTap(rippleView.getId()) || this.adapter.refreshing) {
            return;
        }
        if (this.adapter.imageLoader != null) {
            EventTracker.track("clickCountFormal", "clickPlace", this.adapter.title.concat("_\u8be6\u60c5"));
            this.adapter.imageLoader.setFollowState(this.adapter.items.get(this.position).getBiuId(), this.position, true);
        }
    }
}
