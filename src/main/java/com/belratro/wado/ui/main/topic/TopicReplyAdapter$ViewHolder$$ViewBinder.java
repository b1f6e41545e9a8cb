package com.belratro.wado.ui.main.topic;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class TopicReplyAdapter$ViewHolder$$ViewBinder<T extends TopicReplyAdapter$ViewHolder> implements ViewBinder {
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    TopicReplyUnbinder<T> unbinder = createUnbinder(target);
    target.mAvatarLy = finder.castView((View) finder.findRequiredView(source, R.id.topic_reply_avatar_ly, "field 'mAvatarLy'"), R.id.topic_reply_avatar_ly, "field 'mAvatarLy'");
    target.mUserAvatar = finder.castView((View) finder.findRequiredView(source, R.id.topic_reply_user_avatar, "field 'mUserAvatar'"), R.id.topic_reply_user_avatar, "field 'mUserAvatar'");
    target.mVipFlag = finder.castView((View) finder.findRequiredView(source, R.id.topic_reply_vip_flag, "field 'mVipFlag'"), R.id.topic_reply_vip_flag, "field 'mVipFlag'");
    target.mUsername = finder.castView((View) finder.findRequiredView(source, R.id.topic_reply_username, "field 'mUsername'"), R.id.topic_reply_username, "field 'mUsername'");
    target.mCreateTime = finder.castView((View) finder.findRequiredView(source, R.id.topic_reply_create_time, "field 'mCreateTime'"), R.id.topic_reply_create_time, "field 'mCreateTime'");
    target.mReplyText = finder.castView((View) finder.findRequiredView(source, R.id.topic_reply_text, "field 'mReplyText'"), R.id.topic_reply_text, "field 'mReplyText'");
    target.mReplyImageLy = finder.castView((View) finder.findRequiredView(source, R.id.topic_reply_image_ly, "field 'mReplyImageLy'"), R.id.topic_reply_image_ly, "field 'mReplyImageLy'");
    target.mReplyImage = finder.castView((View) finder.findRequiredView(source, R.id.topic_reply_image, "field 'mReplyImage'"), R.id.topic_reply_image, "field 'mReplyImage'");
    target.mReplyImageMask = finder.castView((View) finder.findRequiredView(source, R.id.topic_reply_image_mask, "field 'mReplyImageMask'"), R.id.topic_reply_image_mask, "field 'mReplyImageMask'");
    target.mLaunchingLy = finder.castView((View) finder.findRequiredView(source, R.id.topic_reply_launching_ly, "field 'mLaunchingLy'"), R.id.topic_reply_launching_ly, "field 'mLaunchingLy'");
    target.mLaunching = finder.castView((View) finder.findRequiredView(source, R.id.topic_reply_launching, "field 'mLaunching'"), R.id.topic_reply_launching, "field 'mLaunching'");
    target.mLaunchingRetry = finder.castView((View) finder.findRequiredView(source, R.id.topic_reply_launching_retry, "field 'mLaunchingRetry'"), R.id.topic_reply_launching_retry, "field 'mLaunchingRetry'");
    target.mApproveLy = finder.castView((View) finder.findRequiredView(source, R.id.topic_reply_approve_ly, "field 'mApproveLy'"), R.id.topic_reply_approve_ly, "field 'mApproveLy'");
    target.mApproveIcon = finder.castView((View) finder.findRequiredView(source, R.id.topic_reply_approve_icon, "field 'mApproveIcon'"), R.id.topic_reply_approve_icon, "field 'mApproveIcon'");
    target.mApproveNum = finder.castView((View) finder.findRequiredView(source, R.id.topic_reply_approve_num, "field 'mApproveNum'"), R.id.topic_reply_approve_num, "field 'mApproveNum'");
    return unbinder;
  }

  protected TopicReplyUnbinder<T> createUnbinder(T target) {
    return new TopicReplyUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) (TopicReplyAdapter$ViewHolder) target, source);
  }
}
