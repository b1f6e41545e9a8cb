/*
 * Runnable that calls the owning activity's postSquareRecommendEvent, so posting can be deferred
 * to a handler or thread.
 */
package com.belratro.wado.ui;

class BaseActivity$MainActivity$4 implements Runnable {
    final BaseActivity$MainActivity activity;

    BaseActivity$MainActivity$4(BaseActivity$MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.postSquareRecommendEvent();
    }
}
