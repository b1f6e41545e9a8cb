package com.belratro.wado.ui.main.people;

import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

class PeopleTopicAdapterClosure4 implements OnRippleCompleteListener {
    final PeopleTopicAdapter adapter;
    final int position;

    PeopleTopicAdapterClosure4(PeopleTopicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        if (ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {
            return;
        }
        if (this.adapter.cardHandler != null) {
            EventTracker.track("clickCountFormal", "clickPlace", this.adapter.title.concat("_\u5206\u4eab"));
            this.adapter.cardHandler.onBiuStateChanged(this.adapter.items.get(this.position), ConstellationUtils.getTargetImageWidth(), true);
        }
    }
}
