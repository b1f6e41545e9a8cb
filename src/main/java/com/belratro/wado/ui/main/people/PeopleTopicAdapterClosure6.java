package com.belratro.wado.ui.main.people;

import android.os.Build;
import android.os.Handler;

import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

class PeopleTopicAdapterClosure6 implements OnRippleCompleteListener {
    final PeopleTopicAdapter adapter;
    final PeopleTopicAdapter$ViewHolder holder;
    final int position;

    PeopleTopicAdapterClosure6(PeopleTopicAdapter adapter, PeopleTopicAdapter$ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        if (ConstellationUtils.isRapidDuplicateTap(rippleView.getId()) || this.adapter.refreshing) {
            return;
        }
        if (this.adapter.imageLoader != null) {
            if (Build.VERSION.SDK_INT >= 21) {
                ConstellationUtils.startElevationAnimation(this.holder.mMainCardView).start();
                // let the card animation play before opening the detail page
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.imageLoader.setFollowState(adapter.items.get(position).getBiuId(), position, false);
                    }
                }, 400L);
            } else {
                this.adapter.imageLoader.setFollowState(this.adapter.items.get(this.position).getBiuId(), this.position, false);
            }
            EventTracker.track("clickCountFormal", "clickPlace", this.adapter.title.concat("_\u8be6\u60c5"));
        }
    }
}
