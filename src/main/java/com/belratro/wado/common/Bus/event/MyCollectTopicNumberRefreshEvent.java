/*
 * Event carrying a user id, that user's collected topic count and a forced flag, all set by the
 * constructor.
 */
package com.belratro.wado.common.Bus.event;

public class MyCollectTopicNumberRefreshEvent {
    public long userId;
    public long count;
    public boolean forced;

    public MyCollectTopicNumberRefreshEvent(long userId, long count, boolean forced) {
        this.userId = userId;
        this.forced = forced;
        this.count = count;
    }
}
