/*
 * Holds one boolean enabled value supplied at construction time.
 */
package com.belratro.wado.common.Bus.event;

public class ToggleEvent {

    public boolean enabled;

    public ToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
