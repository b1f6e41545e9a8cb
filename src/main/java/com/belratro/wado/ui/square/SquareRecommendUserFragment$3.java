package com.belratro.wado.ui.square;

import android.support.v7.widget.RecyclerView;

class SquareRecommendUserFragment$3 extends RecyclerView.OnScrollListener {
    final SquareRecommendUserFragment fragment;

    SquareRecommendUserFragment$3(SquareRecommendUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        this.fragment.mAdapter.setAnimateEnabled(false);
    }
}
