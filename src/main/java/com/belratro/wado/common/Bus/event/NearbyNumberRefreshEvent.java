/*
 * Event carrying a user id and that user's nearby count as an int.
 */
package com.belratro.wado.common.Bus.event;

public class NearbyNumberRefreshEvent {
    public long userId;
    public int count;

    public NearbyNumberRefreshEvent(long userId, int count) {
        this.userId = userId;
        this.count = count;
    }
}
