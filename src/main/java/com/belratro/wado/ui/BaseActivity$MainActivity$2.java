/*
 * Runnable that calls the owning activity's postMessageEvent, so posting can be deferred to a
 * handler or thread.
 */
package com.belratro.wado.ui;

class BaseActivity$MainActivity$2 implements Runnable {
    final BaseActivity$MainActivity activity;

    BaseActivity$MainActivity$2(BaseActivity$MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.postMessageEvent();
    }
}
