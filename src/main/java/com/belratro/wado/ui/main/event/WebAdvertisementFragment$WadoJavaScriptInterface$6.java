package com.belratro.wado.ui.main.event;

import android.content.Context;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.ui.widget.CustomToast;

class WebAdvertisementFragment$WadoJavaScriptInterface$6 implements Runnable {
    final WebAdvertisementFragment$WadoJavaScriptInterface jsInterface;
    final String message;

    WebAdvertisementFragment$WadoJavaScriptInterface$6(WebAdvertisementFragment$WadoJavaScriptInterface jsInterface, String message) {
        this.jsInterface = jsInterface;
        this.message = message;
    }

    @Override
    public void run() {
        Context ct = WadoApplication.getInstance();
        CustomToast.makeText(ct, this.message, 0).show();
    }
}
