package com.belratro.wado.ui.square;

import android.support.design.widget.ao;
import android.support.design.widget.aq;

import com.belratro.wado.common.utils.StatisticsUtils;

class SquareFragment$1 implements ao {
    final SquareFragment fragment;

    SquareFragment$1(SquareFragment fragment) {
        this.fragment = fragment;
    }

    // Tab selected: switch the page and record which tab title was clicked
    @Override
    public void a(aq tab) {
        this.fragment.mViewPager.setCurrentItem(tab.c());
        switch (tab.c()) {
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
    public void b(aq tab) {
    }

    @Override
    public void c(aq tab) {
    }
}
