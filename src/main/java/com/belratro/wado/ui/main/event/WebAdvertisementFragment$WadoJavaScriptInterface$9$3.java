package com.belratro.wado.ui.main.event;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.ui.widget.CustomToast;

class WebAdvertisementFragment$WadoJavaScriptInterface$9$3 implements Runnable {
    final WebAdvertisementFragment$WadoJavaScriptInterface$9 outer;

    WebAdvertisementFragment$WadoJavaScriptInterface$9$3(
            WebAdvertisementFragment$WadoJavaScriptInterface$9 anonymousClass9) {
        outer = anonymousClass9;
    }

    @Override
    public void run() {
        CustomToast.makeText(WadoApplication.getInstance(), R.string.toast_loading_try_again, 0).show();
    }
}
