/*
 * Contract for actions on a topic and its replies: loading detail, replies, approvers and a user
 * profile, replying, deleting, and collecting or uncollecting. Every method returns void, so any
 * result has to come back by some other means.
 */
package com.belratro.wado.model.datasource.topic;

public interface TopicDetailDataSource {

    void cancelCollect(long topicId, long biuId);
    void collectBiu(long topicId, long biuId);
    void loadApprovedUsers(long topicId);
    void loadDetail(long biuId);
    void loadReplies(long topicId, long startReplyId, int pageMax);
    void replyToTopic2(long topicId, long biuId, long replyId, String subject,
                       String text, long replyUserId, String replyUserName);
    void deleteReply(int position, long topicId, long replyId);
    void loadUserDetail(long userId);
    void deleteTopic(long topicId);
}
