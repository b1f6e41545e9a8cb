/*
 * Event carrying a single hidden flag chosen by whoever posts it.
 */
package com.belratro.wado.common.Bus.event;

public class TopicCategoryHomeOnHiddenChangedEvent {
    public boolean hidden;

    public TopicCategoryHomeOnHiddenChangedEvent(boolean hidden) {
        this.hidden = hidden;
    }
}
