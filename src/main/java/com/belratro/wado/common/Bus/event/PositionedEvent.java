/*
 * Pairs a long id with an int position, both set at construction.
 */
package com.belratro.wado.common.Bus.event;

public class PositionedEvent {

    public long id;
    public int position;

    public PositionedEvent(long id, int position) {
        this.id = id;
        this.position = position;
    }
}
