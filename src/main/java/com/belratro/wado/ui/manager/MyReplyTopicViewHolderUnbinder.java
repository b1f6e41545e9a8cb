/*
 * Detaches the Butter Knife-bound views from a MyReplyTopicAdapter.ViewHolder, namely its item,
 * topic and reply layouts, texts and image. The holder is held only until the first unbind, which
 * clears its fields and releases it.
 */
package com.belratro.wado.ui.manager;

import butterknife.Unbinder;

public class MyReplyTopicViewHolderUnbinder<T extends MyReplyTopicAdapter.ViewHolder> implements Unbinder {
  private T target;

  protected MyReplyTopicViewHolderUnbinder(T target) {
    this.target = target;
  }

  @Override
  public final void unbind() {
    if(this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.clearViews(this.target);
      this.target = null;
    }
  }

  /**
   * Every bound field is nulled, so the holder must be rebound before its views are used again.
   */
  protected void clearViews(T target) {
    target.itemLayout = null;
    target.replyTopicTitle = null;
    target.replyTopicText = null;
    target.replyText = null;
    target.replyTime = null;
    target.replyTopicImage = null;
    target.topicLayout = null;
    target.replyLayout = null;
  }
}
