package com.belratro.wado.ui.main.people;

import android.view.View;

import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;

class PeopleTopicAdapterClosure7 implements View.OnClickListener {
    final PeopleTopicAdapter adapter;
    final int position;

    PeopleTopicAdapterClosure7(PeopleTopicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (ConstellationUtils.isRapidDuplicateTap(view.getId()) || this.adapter.refreshing) {
            return;
        }
        if (this.adapter.imageLoader != null) {
            EventTracker.track("clickCountFormal", "clickPlace", this.adapter.title.concat("_\u8be6\u60c5"));
            this.adapter.imageLoader.setFollowState(this.adapter.items.get(this.position).getBiuId(), this.position, false);
        }
    }
}
