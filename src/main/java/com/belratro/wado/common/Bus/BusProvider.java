package com.belratro.wado.common.Bus;

import com.squareup.a.b;
import com.squareup.a.j;

public final class BusProvider {

    private static final b mainBus = new b();

    private static final b backgroundBus = new b(j.a);

    public static b getMainBus() {
        return mainBus;
    }

    public static b getBackgroundBus() {
        return backgroundBus;
    }
}
