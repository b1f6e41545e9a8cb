/*
 * A runnable that starts the slide-up animation on the holder's row using the holder's current
 * adapter position, then clears the adapter's animateEntry flag.
 */
package com.belratro.wado.ui.hot;

import com.belratro.wado.common.view.ViewHelper;

class TopicCategoryBigImageAdapterClosure4 implements Runnable {
    final TopicCategoryBigImageAdapter adapter;
    final TopicCategoryBigImageAdapter$ViewHolder holder;

    TopicCategoryBigImageAdapterClosure4(TopicCategoryBigImageAdapter adapter, TopicCategoryBigImageAdapter$ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        // getAdapterPosition() is read at run time, not when the runnable was built. RecyclerView
        // returns NO_POSITION (-1) if the holder is no longer bound to an adapter position.
        ViewHelper.animateSlideUp(holder.itemView, holder.getAdapterPosition());
        // The flag is cleared only after the animation has been started.
        adapter.animateEntry = false;
    }
}
