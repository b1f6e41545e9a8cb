package com.belratro.wado.ui.search.adapter;

import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

class SearchUserListAdapter$1 implements OnRippleCompleteListener {
    final SearchUserListAdapter adapter;
    final int itemPosition;

    SearchUserListAdapter$1(SearchUserListAdapter adapter, int itemPosition) {
        this.adapter = adapter;
        this.itemPosition = itemPosition;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        adapter.listener.onItemAction(rippleView, this.itemPosition, 2);
    }
}
