/*
 * Runnable that posts an ExitEvent on the main bus to whatever subscribers are registered when it
 * runs, such as resumed BaseActivity instances.
 */
package com.belratro.wado.ui;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.ExitEvent;

class BaseActivity$MainActivity$6 implements Runnable {
    final BaseActivity$MainActivity activity;

    BaseActivity$MainActivity$6(BaseActivity$MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        BusProvider.getMainBus().post(new ExitEvent());
    }
}
