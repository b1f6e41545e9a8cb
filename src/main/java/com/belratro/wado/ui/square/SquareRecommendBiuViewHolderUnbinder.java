/*
 * Releases the views of a SquareRecommendAdapter$ViewHolderBiu on unbind(): avatar, name, topic
 * text and image, approve, reply, share and recommend widgets, their ripple wrappers and the
 * choice-reason views.
 */
package com.belratro.wado.ui.square;

import butterknife.Unbinder;

public class SquareRecommendBiuViewHolderUnbinder<T extends SquareRecommendAdapter$ViewHolderBiu>
    implements
        Unbinder {
   private T target;

  protected SquareRecommendBiuViewHolderUnbinder(T target) {
    this.target = target;
  }

  /**
   * Sets thirty-one view fields to null; a view field added to the holder is only released if it
   * is also cleared here.
   */
  protected void clearFields(T target) {
    target.mItemLayout = null;
    target.mAvatar = null;
    target.mTopicImage = null;
    target.mBiuLayout = null;
    target.mUserName = null;
    target.mApproveCircle = null;
    target.mApproveThumb = null;
    target.mTopicContext = null;
    target.mCreateTime = null;
    target.mApproveLayout = null;
    target.mApproveIcon = null;
    target.mApproveNum = null;
    target.mReplyNumber = null;
    target.mReplyListLayout = null;
    target.mBiuUserLayout = null;
    target.mShareCount = null;
    target.mVipIcon = null;
    target.mRecommendIcon = null;
    target.mRecommendIconBottom = null;
    target.mRecommendPkLyRipple = null;
    target.mRecommendPkNum = null;
    target.mAttendRipple = null;
    target.mAvatarRipple = null;
    target.mTopicImageRipple = null;
    target.mReplyListLayoutRipple = null;
    target.mMainLayout = null;
    target.mChoiceReasonLayout = null;
    target.mChoiceReasonText = null;
    target.mChoiceReasonLine = null;
    target.mReplyLayoutRipple = null;
    target.mShareLayoutRipple = null;

  }

  @Override
  public final void unbind() {
    // The null check makes unbind() single-use: the first call clears and forgets the target, and
    // a second throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    clearFields(target);
     target = null;
  }
}
