package com.belratro.wado.ui.hot;

import android.support.design.widget.ao;
import android.support.design.widget.aq;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.PageEvent;
import com.belratro.wado.common.utils.EventTracker;

class TopicCategoryHomeFragment$3 implements ao {
    final TopicCategoryHomeFragment fragment;

    TopicCategoryHomeFragment$3(TopicCategoryHomeFragment topicCategoryHomeFragment) {
        this.fragment = topicCategoryHomeFragment;
    }

    @Override
    public void a(aq tabItem) {
        this.fragment.mHotPager.setCurrentItem(tabItem.c());
        BusProvider.getMainBus().post(new PageEvent(tabItem.c()));
        switch (tabItem.c()) {
            case 0:
                EventTracker.track("clickCountFormal", "clickPlace", "分类详情页_最新");
                return;
            case 1:
                EventTracker.track("clickCountFormal", "clickPlace", "分类详情页_最热");
                return;
            default:
                return;
        }
    }

    @Override
    public void b(aq tabItem) {
    }

    @Override
    public void c(aq tabItem) {
    }
}
