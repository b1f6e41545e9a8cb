/*
 * Carries only the long userId given to its constructor.
 */
package com.belratro.wado.common.Bus.event;

public class FollowEvent {

    public long userId;

    public FollowEvent(long userId) {
        this.userId = userId;
    }
}
