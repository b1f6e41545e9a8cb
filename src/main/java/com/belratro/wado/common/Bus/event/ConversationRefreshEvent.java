/*
 * Event carrying an int refresh type for a conversation refresh.
 */
package com.belratro.wado.common.Bus.event;

public class ConversationRefreshEvent {
    public int refreshType;

    public ConversationRefreshEvent(int refreshType) {
        this.refreshType = refreshType;
    }
}
