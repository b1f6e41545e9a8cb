/*
 * Event carrying whether the conversation edit menu should be visible.
 */
package com.belratro.wado.common.Bus.event;

public class ConversationEditMenuEvent {
    public boolean visible;

    public ConversationEditMenuEvent(boolean visible) {
        this.visible = visible;
    }
}
