/*
 * Carries a list position from LoadMoreScrollListener and, when the Handler runs it, asks that
 * listener's ChatFragment to scroll there.
 */
package com.belratro.wado.ui.chat;

class ScrollToPositionRunnable implements Runnable {
    final int pos;
    final LoadMoreScrollListener outer;

    ScrollToPositionRunnable(LoadMoreScrollListener loadMoreScrollListener, int pos) {
        this.outer = loadMoreScrollListener;
        this.pos = pos;
    }

    @Override
    public void run() {
        outer.chatFragment.scrollToPosition(pos);
    }
}
