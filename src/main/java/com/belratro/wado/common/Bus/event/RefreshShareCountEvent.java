/*
 * Event carrying the id of the topic whose share count should be refreshed.
 */
package com.belratro.wado.common.Bus.event;

public class RefreshShareCountEvent {
    public long topicId;

    public RefreshShareCountEvent(long topicId) {
        this.topicId = topicId;
    }
}
