package com.belratro.wado.ui.main.event;

class WebAdvertisementFragment$WadoJavaScriptInterface$1 implements Runnable {
    final WebAdvertisementFragment$WadoJavaScriptInterface jsInterface;

    WebAdvertisementFragment$WadoJavaScriptInterface$1(WebAdvertisementFragment$WadoJavaScriptInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void run() {
        this.jsInterface.baseFragment.showOverlay();
    }
}
