/*
 * Binds the eight views of one reply list row to the fields of a MyReplyTopicAdapter.ViewHolder.
 * bind casts the untyped target and calls bindViews, which finds each required id in source, casts
 * it to the field's type, assigns it, and returns an unbinder made for that holder.
 */
package com.belratro.wado.ui.manager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class MyReplyTopicAdapter$ViewHolder$$ViewBinder<T extends MyReplyTopicAdapter.ViewHolder> implements ViewBinder {
  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The unbinder is built from the target before any of its fields are set.
    MyReplyTopicViewHolderUnbinder<T> unbinder = createUnbinder(target);
    // A missing id makes findRequiredView fail with the quoted field name, so every one of these
    // ids must be present in the row layout.
    target.itemLayout = finder.castView(finder.findRequiredView(source, R.id.reply_item_layout, "field 'itemLayout'"), R.id.reply_item_layout, "field 'itemLayout'");
    target.replyTopicTitle = finder.castView(finder.findRequiredView(source, R.id.reply_biu_topic_title, "field 'replyTopicTitle'"), R.id.reply_biu_topic_title, "field 'replyTopicTitle'");
    target.replyTopicText = finder.castView(finder.findRequiredView(source, R.id.reply_biu_topic_text, "field 'replyTopicText'"), R.id.reply_biu_topic_text, "field 'replyTopicText'");
    target.replyText = finder.castView(finder.findRequiredView(source, R.id.reply_biu_text, "field 'replyText'"), R.id.reply_biu_text, "field 'replyText'");
    target.replyTime = finder.castView(finder.findRequiredView(source, R.id.reply_biu_time, "field 'replyTime'"), R.id.reply_biu_time, "field 'replyTime'");
    target.replyTopicImage = finder.castView(finder.findRequiredView(source, R.id.reply_topic_image, "field 'replyTopicImage'"), R.id.reply_topic_image, "field 'replyTopicImage'");
    target.topicLayout = finder.castView(finder.findRequiredView(source, R.id.reply_biu_topic, "field 'topicLayout'"), R.id.reply_biu_topic, "field 'topicLayout'");
    target.replyLayout = finder.castView(finder.findRequiredView(source, R.id.reply_biu_reply, "field 'replyLayout'"), R.id.reply_biu_reply, "field 'replyLayout'");
    return unbinder;
  }

  /**
   * This is a protected hook that lets a subclass return its own unbinder.
   */
  protected MyReplyTopicViewHolderUnbinder<T> createUnbinder(T target) {
    return new MyReplyTopicViewHolderUnbinder<>(target);
  }

  /**
   * This is an unchecked cast. A target that is not a ViewHolder fails with ClassCastException on
   * the call to bindViews.
   */
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }
}
