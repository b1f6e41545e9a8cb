/*
 * Runnable that calls the owning activity's updateGeoLocation, so a handler or thread can schedule
 * the location refresh.
 */
package com.belratro.wado.ui;

class BaseActivity$MainActivity$1 implements Runnable {
    final BaseActivity$MainActivity activity;

    BaseActivity$MainActivity$1(BaseActivity$MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.updateGeoLocation();
    }
}
