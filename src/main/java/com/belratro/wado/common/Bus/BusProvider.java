/*
 * Exposes two process-wide Otto buses. The default bus enforces main-thread use, while the
 * background bus accepts registering and posting from any thread.
 */
package com.belratro.wado.common.Bus;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public final class BusProvider {

    private static final Bus mainBus = new Bus();

    private static final Bus backgroundBus = new Bus(ThreadEnforcer.ANY);

    public static Bus getMainBus() {
        return mainBus;
    }

    public static Bus getBackgroundBus() {
        return backgroundBus;
    }
}
