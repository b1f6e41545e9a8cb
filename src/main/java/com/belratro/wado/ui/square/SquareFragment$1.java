package com.belratro.wado.ui.square;

import android.support.design.widget.TabLayout;

import com.belratro.wado.common.utils.StatisticsUtils;

class SquareFragment$1 implements TabLayout.OnTabSelectedListener {
    final SquareFragment fragment;

    SquareFragment$1(SquareFragment fragment) {
        this.fragment = fragment;
    }

    // Tab selected: switch the page and record which tab title was clicked
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        this.fragment.mViewPager.setCurrentItem(tab.getPosition());
        switch (tab.getPosition()) {
            case 0:
                StatisticsUtils.trackEvent("clickCountFormal", "clickPlace", "广场_推荐_标题点击");
                break;
            case 1:
                StatisticsUtils.trackEvent("clickCountFormal", "clickPlace", "广场_关注_标题点击");
                break;
            case 2:
                StatisticsUtils.trackEvent("clickCountFormal", "clickPlace", "广场_精华_标题点击");
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
