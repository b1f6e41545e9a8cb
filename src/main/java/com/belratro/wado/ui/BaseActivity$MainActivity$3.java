/*
 * Runnable that calls the owning activity's postDiscoveryEvent, so posting can be deferred to a
 * handler or thread.
 */
package com.belratro.wado.ui;

class BaseActivity$MainActivity$3 implements Runnable {
    final BaseActivity$MainActivity activity;

    BaseActivity$MainActivity$3(BaseActivity$MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.postDiscoveryEvent();
    }
}
