/*
 * Carries one boolean named hidden, so true signals the hidden state.
 */
package com.belratro.wado.common.Bus.event;

public class VisibilityEvent {

    public boolean hidden;

    public VisibilityEvent(boolean hidden) {
        this.hidden = hidden;
    }
}
