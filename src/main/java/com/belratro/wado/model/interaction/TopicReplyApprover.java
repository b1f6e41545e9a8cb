/*
 * Contract for approving a topic reply or withdrawing that approval.
 */
package com.belratro.wado.model.interaction;

public interface TopicReplyApprover {
    public void approveReply2(long topicId, long replyId, int position);
    public void cancelApproveReply(long topicId, long replyId, int position);
}
