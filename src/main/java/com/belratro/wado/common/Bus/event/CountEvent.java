/*
 * Pairs a long id with an int count, both public and writable.
 */
package com.belratro.wado.common.Bus.event;

public class CountEvent {
    public long id;
    public int count;

    public CountEvent(long id, int count) {
        this.id = id;
        this.count = count;
    }
}
