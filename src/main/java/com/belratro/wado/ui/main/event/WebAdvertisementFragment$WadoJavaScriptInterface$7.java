package com.belratro.wado.ui.main.event;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.ui.widget.CustomToast;

class WebAdvertisementFragment$WadoJavaScriptInterface$7 implements Runnable {
    final WebAdvertisementFragment$WadoJavaScriptInterface outer;
    final String message;

    WebAdvertisementFragment$WadoJavaScriptInterface$7(
            WebAdvertisementFragment$WadoJavaScriptInterface wjsi, String msg) {
        outer = wjsi;
        message = msg;
    }

    @Override
    public void run() {
        CustomToast.makeText(WadoApplication.getInstance(), message, 1).show();
    }
}
