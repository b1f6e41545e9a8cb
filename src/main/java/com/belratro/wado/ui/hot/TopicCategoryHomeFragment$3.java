package com.belratro.wado.ui.hot;

import android.support.design.widget.TabLayout;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.PageEvent;
import com.belratro.wado.common.utils.EventTracker;

class TopicCategoryHomeFragment$3 implements TabLayout.OnTabSelectedListener {
    final TopicCategoryHomeFragment fragment;

    TopicCategoryHomeFragment$3(TopicCategoryHomeFragment topicCategoryHomeFragment) {
        this.fragment = topicCategoryHomeFragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tabItem) {
        this.fragment.mHotPager.setCurrentItem(tabItem.getPosition());
        BusProvider.getMainBus().post(new PageEvent(tabItem.getPosition()));
        switch (tabItem.getPosition()) {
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
    public void onTabUnselected(TabLayout.Tab tabItem) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tabItem) {
    }
}
