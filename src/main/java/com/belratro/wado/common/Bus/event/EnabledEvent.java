/*
 * Wraps one boolean enabled state, set by the sole constructor.
 */
package com.belratro.wado.common.Bus.event;

public class EnabledEvent {

    public boolean enabled;

    public EnabledEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
