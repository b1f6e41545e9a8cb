package com.belratro.wado.ui.discover;

import android.support.v7.widget.GridLayoutManager;

class DiscoverHomeFragment$3 extends GridLayoutManager.SpanSizeLookup {
    final DiscoverHomeFragment fragment;

    DiscoverHomeFragment$3(DiscoverHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        if (this.fragment.adapter.isHeaderPosition(position)) {
            return this.fragment.gridLayoutManager.getSpanCount();
        }
        return 1;
    }
}
