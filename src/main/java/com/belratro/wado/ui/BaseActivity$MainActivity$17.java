/*
 * Runnable that posts a CountChangedEvent carrying 1 on the main bus, reaching whatever
 * subscribers are registered at that moment, such as resumed BaseActivity instances.
 */
package com.belratro.wado.ui;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.CountChangedEvent;

class BaseActivity$MainActivity$17 implements Runnable {
    final BaseActivity$MainActivity activity;

    BaseActivity$MainActivity$17(BaseActivity$MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        BusProvider.getMainBus().post(new CountChangedEvent(1));
    }
}
