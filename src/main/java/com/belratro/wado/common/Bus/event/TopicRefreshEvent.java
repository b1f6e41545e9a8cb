/*
 * Event carrying a topic id and a target id; the no-argument constructor leaves both at -1.
 */
package com.belratro.wado.common.Bus.event;

public class TopicRefreshEvent {
    public long topicId = -1;
    public long targetId = -1;

    public TopicRefreshEvent(long topicId, long targetId) {
        this.topicId = topicId;
        this.targetId = targetId;
    }

    public TopicRefreshEvent() {
    }
}
