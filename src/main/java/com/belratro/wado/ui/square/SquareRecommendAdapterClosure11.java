/*
 * When a ripple finishes on a topic row, sends that row's biu to the adapter's ripple listener,
 * together with ConstellationUtils.getTargetImageWidth() and the flag true. Rapid repeat taps are
 * ignored, and so is any tap while mRippleListener is null.
 */
package com.belratro.wado.ui.square;

import com.belratro.wado.common.Bus.data.item.RecommendItem;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

class SquareRecommendAdapterClosure11 implements OnRippleCompleteListener {
    final SquareRecommendAdapter adapter;
    final int position;

    SquareRecommendAdapterClosure11(SquareRecommendAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // The checks short-circuit, so the listener check runs only for a tap that is not a
        // repeat.
        if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId()) && this.adapter.mRippleListener != null) {
            this.adapter.mRippleListener.onBiuStateChanged(((RecommendItem) this.adapter.mItems.get(this.position)).biu, ConstellationUtils.getTargetImageWidth(), true);
        }
    }
}
