/*
 * Holds a start and an end, and the no-argument constructor leaves both at -1.
 */
package com.belratro.wado.common.Bus.event;

public class RangeEvent {

    public long start = -1;
    public long end = -1;

    public RangeEvent(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public RangeEvent() {

    }
}
