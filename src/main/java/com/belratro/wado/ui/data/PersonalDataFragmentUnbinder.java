/*
 * Clears the twenty-two view fields of a PersonalDataFragment when unbind is called. The fragment
 * is held from construction until then, so it can be unbound exactly once. A second call throws
 * IllegalStateException.
 */
package com.belratro.wado.ui.data;

import butterknife.Unbinder;

public class PersonalDataFragmentUnbinder<T extends PersonalDataFragment>
  implements Unbinder
{
  private T target;
  
  protected PersonalDataFragmentUnbinder(T target)
  {
    this.target = target;
  }
  
  /**
   * Because this method is protected, a subclass can override it to change which fields unbind
   * clears. It runs once per unbinder, with the fragment passed to the constructor.
   */
  protected void releaseViews(T fragment)
  {
    fragment.mRoughInfo = null;
    fragment.mInfoNotCompleteTipLy = null;
    fragment.mInfoNotCompleteTipTv = null;
    fragment.mAvatarImageView = null;
    fragment.mUserName = null;
    fragment.mPhoneNum = null;
    fragment.mAccountTitle = null;
    fragment.mMyTopicNum = null;
    fragment.mMyTagNum = null;
    fragment.mMyTagEnter = null;
    fragment.mMyTopicEnter = null;
    fragment.mCollectionsTopicEnter = null;
    fragment.mApplyVipEnter = null;
    fragment.mSettingsEnter = null;
    fragment.mIntegrationContainer = null;
    fragment.mIntegral = null;
    fragment.mMeetOtherContainer = null;
    fragment.mMeetOtherNum = null;
    fragment.mMeetMeContainer = null;
    fragment.mMeetMeNum = null;
    fragment.mDisableTip = null;
    fragment.mVipIcon = null;
  }
  
  @Override
  public final void unbind()
  {
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The fields are cleared before the target is set to null, which is what lets the null check
    // above detect a repeat call.
    releaseViews(this.target);
    this.target = null;
  }
}
