/*
 * Event carrying the id of the user whose people details should open.
 */
package com.belratro.wado.common.Bus.event;

public class JumpToPeopleDetailsEvent {
    public long userId;

    public JumpToPeopleDetailsEvent(long userId) {
        this.userId = userId;
    }
}
