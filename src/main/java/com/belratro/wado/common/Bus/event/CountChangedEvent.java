/*
 * Wraps a single int count, fixed at construction but publicly mutable.
 */
package com.belratro.wado.common.Bus.event;

public class CountChangedEvent {

    public int count;

    public CountChangedEvent(int count) {
        this.count = count;
    }
}
