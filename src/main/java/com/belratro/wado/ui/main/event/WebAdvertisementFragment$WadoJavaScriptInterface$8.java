package com.belratro.wado.ui.main.event;

class WebAdvertisementFragment$WadoJavaScriptInterface$8 implements Runnable {
    final WebAdvertisementFragment$WadoJavaScriptInterface outer;
    final String title;

    WebAdvertisementFragment$WadoJavaScriptInterface$8(
            WebAdvertisementFragment$WadoJavaScriptInterface wjsi, String t) {
        outer = wjsi;
        title = t;
    }

    @Override
    public void run() {
        outer.baseFragment.setTitle(title);
    }
}
