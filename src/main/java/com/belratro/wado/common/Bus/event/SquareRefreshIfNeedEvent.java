/*
 * Event carrying only an integer position for receivers to act on.
 */
package com.belratro.wado.common.Bus.event;

public class SquareRefreshIfNeedEvent {
    public int position;

    public SquareRefreshIfNeedEvent(int position) {
        this.position = position;
    }
}
