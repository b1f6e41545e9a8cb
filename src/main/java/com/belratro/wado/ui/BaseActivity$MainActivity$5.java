/*
 * Runnable that posts a ProgressEvent with both values 0 on the main bus to whatever subscribers
 * are registered when it runs.
 */
package com.belratro.wado.ui;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.ProgressEvent;

class BaseActivity$MainActivity$5 implements Runnable {
    final BaseActivity$MainActivity activity;

    BaseActivity$MainActivity$5(BaseActivity$MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        BusProvider.getMainBus().post(new ProgressEvent(0L, 0L));
    }
}
