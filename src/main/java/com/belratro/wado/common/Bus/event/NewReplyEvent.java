package com.belratro.wado.common.Bus.event;

public class NewReplyEvent {

    public long topicId;
    public long replyId;

    public NewReplyEvent(long topicId, long replyId) {
        this.topicId = topicId;
        this.replyId = replyId;
    }
}
