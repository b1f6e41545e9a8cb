/*
 * Runnable that opens the user of the RecommendItem at the captured position through
 * mBiuUserListener. It reads the list only when run, not when it is created.
 */
package com.belratro.wado.ui.square;

import com.belratro.wado.common.Bus.data.item.RecommendItem;

class SquareRecommendAdapterClosure7 implements Runnable {
    final SquareRecommendAdapter adapter;
    final int position;

    SquareRecommendAdapterClosure7(SquareRecommendAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void run() {
        // The item at position must be a RecommendItem with a user, because the list entry is cast
        // and user.getUserInfoId() is read at run time.
        this.adapter.mBiuUserListener.openUser(((RecommendItem) this.adapter.mItems.get(this.position)).user.getUserInfoId());
    }
}
