/*
 * Releases the view references that a big-image topic view holder keeps, so the holder stops
 * holding its views. The constructor stores the holder. unbind clears the listed fields through
 * unbindViews and then drops the holder, so a second unbind call throws.
 */
package com.belratro.wado.ui.hot;

import butterknife.Unbinder;

public class TopicCategoryBigImageViewHolderUnbinder<T extends TopicCategoryBigImageAdapter$ViewHolder> implements Unbinder
{
  private T target;
  
  protected TopicCategoryBigImageViewHolderUnbinder(T target)
  {
    this.target = target;
  }
  
  /**
   * This is protected and not final, so a subclass can override it to clear more fields. It is
   * called only from unbind, while the target is still set.
   */
  protected void unbindViews(T target)
  {
    target.mAvatar = null;
    target.mTopicImage = null;
    target.mBiuLayout = null;
    target.mUserName = null;
    target.mAttendOther = null;
    target.mApproveCircle = null;
    target.mApproveThumb = null;
    target.mTopicContext = null;
    target.mCreateTime = null;
    target.mApproveLayout = null;
    target.mApproveIcon = null;
    target.mApproveNum = null;
    target.mReplyNumber = null;
    target.mReplyListLayout = null;
    target.mUserLayout = null;
    target.mShareCount = null;
    target.mVipIcon = null;
    target.mRecommendIcon = null;
    target.mRecommendPkRipple = null;
    target.mRecommendPkNum = null;
    target.mAvaterRipple = null;
    target.mAttendRipple = null;
    target.mTopicImageRipple = null;
    target.mItemCardView = null;
    target.mReplyListLayoutRipple = null;
    target.mReplyLayoutRipple = null;
    target.mShareLayoutRipple = null;
  }
  
  @Override
  public final void unbind()
  {
    // A null target means unbind has already run, so a repeated call fails with
    // IllegalStateException instead of passing silently.
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    unbindViews(this.target);
    this.target = null;
  }
}
