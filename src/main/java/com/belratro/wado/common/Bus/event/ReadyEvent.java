/*
 * Wraps one boolean ready state supplied to the constructor.
 */
package com.belratro.wado.common.Bus.event;

public class ReadyEvent {

    public boolean ready;

    public ReadyEvent(boolean ready) {
        this.ready = ready;
    }
}
