package com.belratro.wado.ui.search.adapter;

import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

class SearchRecommendAdapter$1 implements OnRippleCompleteListener {
    final SearchRecommendAdapter adapter;
    final int itemPosition;

    SearchRecommendAdapter$1(SearchRecommendAdapter adapter, int itemPosition) {
        this.adapter = adapter;
        this.itemPosition = itemPosition;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        adapter.listener.onItemAction(rippleView, this.itemPosition, 4);
    }
}
