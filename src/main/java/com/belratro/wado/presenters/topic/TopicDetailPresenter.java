/*
 * Declares the calls a topic detail view makes on its presenter. Each call takes numeric ids of
 * bius, topics, replies or users, and one call also submits reply content.
 */
package com.belratro.wado.presenters.topic;

import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.topic.TopicDetailView;

public abstract interface TopicDetailPresenter
  extends Presenter<TopicDetailView>
{
  public abstract void loadReplies(int position, long topicId, long replyId);
  
  public abstract void loadTopicApprovers(long topicId);
  
  public abstract void loadTopicDetail(long biuId);
  
  public abstract void loadTopicReplies(long topicId, long userId);
  
  public abstract void loadTopicShares(long userId);
  
  /**
   * Both replyId and userId must be positive for the implementation to send anything; topicId is
   * not checked.
   */
  public abstract void submitReply(long replyId, long userId, long topicId, String content, String shareIds, long receiverId, String tel);
  
  public abstract void unlikeReply(long replyId, long topicId);
  
  public abstract void showUserInfo(BiuBean biuBean);

    void loadReplyPage(long id, long time);
}
