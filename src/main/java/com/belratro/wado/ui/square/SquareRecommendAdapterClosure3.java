/*
 * Click handler that hands its holder and row position straight to the adapter's
 * playFollowAnimation. There is no rapid-repeat or refresh check and no tracking here.
 */
package com.belratro.wado.ui.square;

import android.view.View;

class SquareRecommendAdapterClosure3 implements View.OnClickListener {
    final SquareRecommendAdapter adapter;
    /**
     * User-row view holder passed to playFollowAnimation, together with the captured position.
     */
    final SquareRecommendAdapter$ViewHolderUser holder;
    final int position;

    SquareRecommendAdapterClosure3(SquareRecommendAdapter adapter, SquareRecommendAdapter$ViewHolderUser viewHolderUser, int i) {
        this.adapter = adapter;
        this.holder = viewHolderUser;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        this.adapter.playFollowAnimation(this.holder, this.position);
    }
}
