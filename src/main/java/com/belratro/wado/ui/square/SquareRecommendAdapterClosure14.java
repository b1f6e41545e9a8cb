/*
 * Handles a completed ripple on a topic card by giving the row position to
 * SquareRecommendAdapter.access$4800. Taps are ignored when they are rapid repeats or when the
 * adapter has mNeedRefresh set. On API 21 and above, the card's main layout first runs an
 * elevation animation and the call is postponed by 400 ms. On older versions the call happens at
 * once.
 */
package com.belratro.wado.ui.square;

import android.os.Build;
import android.os.Handler;

import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

class SquareRecommendAdapterClosure14 implements OnRippleCompleteListener {
    final SquareRecommendAdapter adapter;
    /**
     * View holder whose mMainLayout receives the elevation animation. It is only used on the API
     * 21+ path.
     */
    final SquareRecommendAdapter$ViewHolderBiu holder;
    final int position;

    SquareRecommendAdapterClosure14(SquareRecommendAdapter adapter, SquareRecommendAdapter$ViewHolderBiu viewHolderBiu, int i) {
        this.adapter = adapter;
        this.holder = viewHolderBiu;
        this.position = i;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId()) && !this.adapter.mNeedRefresh) {
            if (Build.VERSION.SDK_INT >= 21) {
                // Let the card animation play before handling the click
                ConstellationUtils.startElevationAnimation(this.holder.mMainLayout).start();
                // The Handler is created without arguments, so it is bound to the looper of the
                // thread running onComplete. The delayed Runnable therefore runs on that same
                // thread about 400 ms later, and it reads adapter and position from this handler
                // at that time.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SquareRecommendAdapter.access$4800(SquareRecommendAdapterClosure14.this.adapter, SquareRecommendAdapterClosure14.this.position);
                    }
                }, 400);
                // Returning here stops access$4800 from also running at once below, so on API 21+
                // it runs only once, from the delayed Runnable.
                return;
            }
            SquareRecommendAdapter.access$4800(this.adapter, this.position);
        }
    }
}
