/*
 * Handles the end of a row's ripple. When animate is set, it plays the card's elevation animation
 * and hands the item click to DelayedItemClickRunnable after 400 ms. Otherwise it calls the
 * adapter's item listener immediately. Either way the listener receives the holder's item view and
 * null.
 */
package com.belratro.wado.ui.hot;

import android.os.Handler;

import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

class TopicCategoryBigImageAdapterClosure implements OnRippleCompleteListener {
    final TopicCategoryBigImageAdapter adapter;
    final boolean animate;
    final TopicCategoryBigImageAdapter$ViewHolder holder;

    TopicCategoryBigImageAdapterClosure(TopicCategoryBigImageAdapter adapter, boolean animate,
            TopicCategoryBigImageAdapter$ViewHolder holder) {
        this.adapter = adapter;
        this.animate = animate;
        this.holder = holder;
    }

    @Override
    public void onComplete(RippleView view) {
        // The return below keeps the animated path from also firing the immediate click.
        if (animate) {
            ConstellationUtils.startElevationAnimation(holder.mItemCardView).start();
            // new Handler() attaches to the calling thread's Looper, so this must run on a thread
            // that has one.
            new Handler().postDelayed(new DelayedItemClickRunnable(this), 400);
            return;
        }
        if (adapter.itemListener != null) {
            adapter.itemListener.onItemClick(holder.itemView, null);
        }
    }
}
