/*
 * Event carrying a topic id and its recommended replies. The list reference is stored as given,
 * with no copy.
 */
package com.belratro.wado.common.Bus.event;

import com.belratro.wado.model.models.TopicReplyBean;

import java.util.List;

public class RefreshRecommendReplyListEvent {
    public long topicId;
    public List<TopicReplyBean> replies;

    public RefreshRecommendReplyListEvent(long topicId, List<TopicReplyBean> replies) {
        this.topicId = topicId;
        this.replies = replies;
    }
}
