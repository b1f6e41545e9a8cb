/*
 * Runnable that posts a NoticeEvent on the main bus to whatever subscribers are registered when it
 * runs, such as resumed BaseActivity instances.
 */
package com.belratro.wado.ui;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.NoticeEvent;

class BaseActivity$MainActivity$7 implements Runnable {
    final BaseActivity$MainActivity activity;

    BaseActivity$MainActivity$7(BaseActivity$MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        BusProvider.getMainBus().post(new NoticeEvent());
    }
}
