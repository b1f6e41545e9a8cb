package com.belratro.wado.common.Bus.event;

public class TopicDetailJumpEvent {

    // set when the topic is to be opened at a reply to a user
    public boolean hasReplyId;
    // id of the user to reply to
    public long replyId;
    // name of the user to reply to
    public String position;
    public long topicId;

    public TopicDetailJumpEvent(boolean hasReplyId, long replyId, String position, long topicId) {
        this.hasReplyId = hasReplyId;
        this.replyId = replyId;
        this.position = position;
        this.topicId = topicId;
    }
}
