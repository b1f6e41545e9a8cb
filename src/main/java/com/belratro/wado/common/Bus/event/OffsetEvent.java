/*
 * Pairs a long id with an int type, both public fields set at construction.
 */
package com.belratro.wado.common.Bus.event;

public class OffsetEvent {
    public long id;
    public int type;
    public OffsetEvent(long id, int type) {
        this.id = id;
        this.type = type;
    }
}
