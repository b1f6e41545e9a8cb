/*
 * Bus event with no fields, so its type alone is the signal.
 */
package com.belratro.wado.common.Bus.event;

public class UpdateTopicReplyUnreadEvent {

    public UpdateTopicReplyUnreadEvent() {

    }
}
