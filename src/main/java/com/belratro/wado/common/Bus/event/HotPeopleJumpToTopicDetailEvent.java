/*
 * Event carrying a topic id and a list position, used to jump to that topic's detail page.
 */
package com.belratro.wado.common.Bus.event;

public class HotPeopleJumpToTopicDetailEvent {
    public long topicId;
    public int position;

    public HotPeopleJumpToTopicDetailEvent(long topicId, int position) {
        this.topicId = topicId;
        this.position = position;
    }
}
