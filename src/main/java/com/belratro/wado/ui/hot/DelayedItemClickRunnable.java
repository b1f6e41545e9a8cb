/*
 * Performs a deferred item click: when it runs, it passes the closure's holder item view and null
 * to the adapter's item listener, if one is set.
 */
package com.belratro.wado.ui.hot;

class DelayedItemClickRunnable implements Runnable {
    final TopicCategoryBigImageAdapterClosure listener;

    DelayedItemClickRunnable(TopicCategoryBigImageAdapterClosure listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The listener is checked when the runnable runs, not when it was posted.
        if (listener.adapter.itemListener != null) {
            listener.adapter.itemListener.onItemClick(listener.holder.itemView, null);
        }
    }
}
