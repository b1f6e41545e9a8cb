/*
 * Event asking for a refresh of a meeting's people list, carrying an int type and a flag saying
 * whether to clear the list.
 */
package com.belratro.wado.common.Bus.event;

public class MeetingPeopleListRefreshEvent {
    public long meetingId;
    public int type;
    public boolean clearList;

    public MeetingPeopleListRefreshEvent(int type, long meetingId, boolean clearList) {
        this.type = type;
        this.meetingId = meetingId;
        this.clearList = clearList;
    }
}
