/*
 * Runnable that calls the owning activity's handleNotifyIntent, so notification intent handling
 * can run at a later point.
 */
package com.belratro.wado.ui;

class BaseActivity$MainActivity$11 implements Runnable {
    final BaseActivity$MainActivity activity;

    BaseActivity$MainActivity$11(BaseActivity$MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.handleNotifyIntent();
    }
}
