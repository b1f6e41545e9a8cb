package com.belratro.wado.ui.square;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.ScrollEvent;

class SquareFragment$2 implements Runnable {
    final SquareFragment fragment;

    SquareFragment$2(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        BusProvider.getMainBus().post(new ScrollEvent(this.fragment.mViewPager.getCurrentItem()));
    }
}
