/*
 * Event carrying the long id of a topic for receivers.
 */
package com.belratro.wado.common.Bus.event;

public class TopicDeleteEvent {
    public long topicId;

    public TopicDeleteEvent(long topicId) {
        this.topicId = topicId;
    }
}
