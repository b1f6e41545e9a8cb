/*
 * Presenter contract to approve a topic reply or cancel its approval, reporting to a
 * PositionCallback view.
 */
package com.belratro.wado.presenter2;

import com.belratro.wado.listener2.PositionCallback;
import com.belratro.wado.mvp.BasePresenter;

public interface ReplyApprovePresenter extends BasePresenter<PositionCallback> {
  /**
   * Approve the given topic reply.
   */
  void approveTopicReply(long replyId, long topicId, int replyType);

  void cancelTopicReply(long replyId, long topicId, int replyType);
}
