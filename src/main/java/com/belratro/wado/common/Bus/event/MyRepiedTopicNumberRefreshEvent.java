/*
 * Event carrying a user id and that user's replied topic count, both as long.
 */
package com.belratro.wado.common.Bus.event;

public class MyRepiedTopicNumberRefreshEvent {
    public long userId;
    public long count;

    public MyRepiedTopicNumberRefreshEvent(long userId, long count) {
        this.userId = userId;
        this.count = count;
    }
}
