/*
 * Event carrying a single visible flag chosen by whoever posts it.
 */
package com.belratro.wado.common.Bus.event;

public class TopicCategoryBarShowEvent {
    public boolean visible;

    public TopicCategoryBarShowEvent(boolean visible) {
        this.visible = visible;
    }
}
