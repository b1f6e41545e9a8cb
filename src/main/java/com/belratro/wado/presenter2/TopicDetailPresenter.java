/*
 * Presenter contract for a topic detail screen: loading a biu and its replies, publishing,
 * approving and deleting replies, showing users, sharing and saving images, all reported to a
 * TopicReplyCallback view.
 */
package com.belratro.wado.presenter2;

import com.belratro.wado.listener2.TopicReplyCallback;
import com.belratro.wado.mvp.BasePresenter;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.TopicReplyBean;
import com.belratro.wado.ui.BaseFragment;

import java.util.List;

public interface TopicDetailPresenter extends BasePresenter<TopicReplyCallback> {

  void loadTopic(long topicId);

  /**
   * @param topicId id of topic
   * @param cursor  cursor for loading
   */
  void loadReplies(long topicId, long cursor);

  /**
   * Tells whether items already hold a reply with exactly this text.
   */
  boolean hasSameReply(List<TopicReplyBean> items, String content);

  void publishReply(long topicId, long replyToId, long senderId, String content, String url, long audioId,
      String audioPath);

  void approveReply(int type, long replyId, long topicId);

  void showBiuUser(BiuBean biuBean);

  void shareBiu(BaseFragment fragment, BiuBean biuBean, int[] location);

  void saveImage(String url);

  void deleteReply(long cid);

  void loadRepliesPage(long topicId, long cursor);

  void cancelReply(long cid);
}
