/*
 * Wraps a single long duration passed to the only constructor.
 */
package com.belratro.wado.common.Bus.event;

public class DurationEvent {
    public long duration;

    public DurationEvent(long duration) {
        this.duration = duration;
    }
}
