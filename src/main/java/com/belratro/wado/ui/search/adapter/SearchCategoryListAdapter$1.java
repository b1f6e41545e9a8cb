package com.belratro.wado.ui.search.adapter;

import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

class SearchCategoryListAdapter$1 implements OnRippleCompleteListener {
    final SearchCategoryListAdapter adapter;
    final int itemPosition;

    SearchCategoryListAdapter$1(SearchCategoryListAdapter adapter, int itemPosition) {
        this.adapter = adapter;
        this.itemPosition = itemPosition;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        adapter.listener.onItemAction(rippleView, this.itemPosition, 1);
    }
}
