package com.belratro.wado.ui.main.people;

import android.view.View;

import com.belratro.wado.UserSession;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;

class PeopleTopicAdapterClosure implements View.OnClickListener {
    final PeopleTopicAdapter adapter;
    final int position;
    final PeopleTopicAdapter$ViewHolder holder;

    PeopleTopicAdapterClosure(PeopleTopicAdapter adapter, int position, PeopleTopicAdapter$ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (ConstellationUtils.isRapidDuplicateTap(view.getId()) || this.adapter.refreshing) {
            return;
        }
        if (this.adapter.imageLoader != null) {
            if (this.adapter.items.get(this.position).getCollected() == 0L) {
                EventTracker.track("clickCountFormal", "clickPlace", this.adapter.title.concat("_\u70b9\u8d5e"));
                PeopleTopicAdapter.access$4300(this.adapter, this.holder, this.adapter.items.get(this.position));
                this.adapter.approveHandler.likeBiu(this.adapter.items.get(this.position).getBiuId());
            } else {
                EventTracker.track("clickCountFormal", "clickPlace", this.adapter.title.concat("_\u53d6\u6d88\u70b9\u8d5e"));
                PeopleTopicAdapter.access$6400(this.adapter, this.holder, this.adapter.items.get(this.position));
                this.adapter.approveHandler.likeBiuWithCount(UserSession.getUserInfo().getUserInfoId(), this.adapter.items.get(this.position).getBiuId());
            }
        }
    }
}
