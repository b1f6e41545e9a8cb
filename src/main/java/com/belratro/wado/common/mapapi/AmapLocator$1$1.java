package com.belratro.wado.common.mapapi;

class AmapLocator$1$1 implements Runnable {
    final AmapLocator$1 outer;

    AmapLocator$1$1(AmapLocator$1 listener) {
        outer = listener;
    }

    @Override
    public void run() {
        AmapLocator.stopLocation();
    }
}
