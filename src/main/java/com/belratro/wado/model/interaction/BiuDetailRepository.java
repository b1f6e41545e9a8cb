/*
 * Operations behind a biu detail view: loading the biu, its topic replies, approving users and
 * user details, and replying to or deleting topics and replies.
 */
package com.belratro.wado.model.interaction;

public interface BiuDetailRepository {
    void deleteReply(int position , long topicId, long replyId);

    void loadBiuDetail(long biuId);

    void loadTopicReplies(long topicId, long startReplyId, int pageMax, int pageIdx);

    void replyToTopic3(long topicId, long biuId, long loginUserId, String userName, String text, long replyUserId, String replyUserName);

    void loadApproveUsers(long biuId);

    void deleteTopic(long topicId);

    void loadUserDetails(long userInfoId);
}
