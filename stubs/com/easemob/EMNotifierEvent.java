/* Stand-in for the Easemob chat SDK 2.x (no registry serves it): one chat event (its kind and its payload, e.g. the new EMMessage). */
package com.easemob;

public class EMNotifierEvent {

    public enum Event {
        EventNewMessage,
        EventOfflineMessage,
        EventConversationListChanged,
        EventReadAck,
        EventDeliveryAck,
        EventLogout,
        EventNewCMDMessage
    }

    private final Event event;
    private final Object data;

    // Public only because the chat manager that raises events lives in another package.
    public EMNotifierEvent(Event event, Object data) {
        this.event = event;
        this.data = data;
    }

    public Event getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}
