/*
 * Releases a SquareRecommendAdapter$ViewHolderUser's views on unbind(): avatar, name, signature,
 * the three topic image, text and gif slots, layouts, VIP icon, ripples and card view.
 */
package com.belratro.wado.ui.square;

import butterknife.Unbinder;

public class SquareRecommendUserViewHolderUnbinder<T extends SquareRecommendAdapter$ViewHolderUser>
    implements
        Unbinder {
   private T target;

  protected SquareRecommendUserViewHolderUnbinder(T target) {
    this.target = target;
  }

  /**
   * Sets nineteen fields to null; a view field added to the holder stays referenced after unbind
   * unless it is cleared here too.
   */
  protected void clearFields(T target) {
    target.mAvatar = null;
    target.mUserName = null;
    target.mSignature = null;
    target.mTopicImage1 = null;
    target.mTopicImage2 = null;
    target.mTopicImage3 = null;
    target.mTopicText1 = null;
    target.mTopicText2 = null;
    target.mTopicText3 = null;
    target.mGifIcon1 = null;
    target.mGifIcon2 = null;
    target.mGifIcon3 = null;
    target.mTopicLayout = null;
    target.mUserLayout = null;
    target.mVipIcon = null;
    target.mAvatarRipple = null;
    target.mFollowRipple = null;
    target.mTopicRipple = null;
    target.mItemCardView = null;

  }

  @Override
  public final void unbind() {
    // A repeat call throws IllegalStateException because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    clearFields(target);
     target = null;
  }
}
