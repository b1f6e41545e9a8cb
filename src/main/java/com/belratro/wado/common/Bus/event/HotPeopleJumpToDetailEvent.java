/*
 * Event carrying a user id and a list position, used to jump to that user's detail.
 */
package com.belratro.wado.common.Bus.event;

public class HotPeopleJumpToDetailEvent {
    public long userId;
    public int position;

    public HotPeopleJumpToDetailEvent(long userId, int position) {
        this.userId = userId;
        this.position = position;
    }
}
