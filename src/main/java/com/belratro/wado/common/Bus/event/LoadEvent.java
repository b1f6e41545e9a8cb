package com.belratro.wado.common.Bus.event;

/**
 * Two forms: one with a topic id, or a bare form with hasMore set.
 */
public class LoadEvent {

    public long topicId;
    // only set by the no-argument constructor
    public boolean hasMore;

    /**
     * hasMore stays false here.
     */
    public LoadEvent(long topicId) {
        this.topicId = topicId;
    }

    /**
     * topicId stays 0 here.
     */
    public LoadEvent() {
        hasMore = true;
    }
}
