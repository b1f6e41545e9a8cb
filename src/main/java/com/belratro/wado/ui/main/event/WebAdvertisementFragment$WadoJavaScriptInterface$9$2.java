package com.belratro.wado.ui.main.event;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.ui.widget.CustomToast;

class WebAdvertisementFragment$WadoJavaScriptInterface$9$2 implements Runnable {
    final WebAdvertisementFragment$WadoJavaScriptInterface$9 outer;

    WebAdvertisementFragment$WadoJavaScriptInterface$9$2(
            WebAdvertisementFragment$WadoJavaScriptInterface$9 anonymousClass9) {
        outer = anonymousClass9;
    }

    @Override
    public void run() {
        CustomToast.makeText(WadoApplication.getInstance(), R.string.dialog_topic_creator_deleted, 0).show();
    }
}
