/*
 * Carries a single boolean on state set when constructed.
 */
package com.belratro.wado.common.Bus.event;

public class SwitchEvent {
    public boolean on;

    public SwitchEvent(boolean on) {
        this.on = on;
    }
}
