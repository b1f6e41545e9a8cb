/*
 * Carries replies for a topicId in one of two shapes. The single-reply constructor sets single to
 * true and leaves replies null, while the list constructor sets single to false and leaves reply
 * null, so readers must check single first.
 */
package com.belratro.wado.common.Bus.event;

import com.belratro.wado.model.models.TopicReplyBean;

import java.util.List;

public class ReplyListEvent {

    public boolean single;
    public long topicId;
    public TopicReplyBean reply;

    public List<TopicReplyBean> replies;

    public ReplyListEvent(long topicId, TopicReplyBean reply) {
        single = true;
        this.topicId = topicId;
        this.reply = reply;
    }

    public ReplyListEvent(long topicId, List<TopicReplyBean> replies) {
        single = false;
        this.topicId = topicId;
        this.replies = replies;
    }
}
