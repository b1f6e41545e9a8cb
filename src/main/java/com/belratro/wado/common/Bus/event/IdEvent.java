/*
 * Minimal wrapper around one long id set by the constructor.
 */
package com.belratro.wado.common.Bus.event;

public class IdEvent {

    public long id;

    public IdEvent(long id) {
        this.id = id;
    }
}
