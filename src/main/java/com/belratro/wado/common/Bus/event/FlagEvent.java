/*
 * Same shape as EnabledEvent: one public boolean enabled, set on construction.
 */
package com.belratro.wado.common.Bus.event;

public class FlagEvent {

    public boolean enabled;

    public FlagEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
