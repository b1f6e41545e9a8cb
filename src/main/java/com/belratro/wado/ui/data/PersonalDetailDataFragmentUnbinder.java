/*
 * Clears the nineteen view fields of a PersonalDetailDataFragment when unbind is called. The
 * fragment passed to the constructor is kept until then. Unbinding is allowed once, and a second
 * call throws IllegalStateException.
 */
package com.belratro.wado.ui.data;

import butterknife.Unbinder;

public class PersonalDetailDataFragmentUnbinder<T extends PersonalDetailDataFragment>
  implements Unbinder
{
  private T target;
  
  protected PersonalDetailDataFragmentUnbinder(T target)
  {
    this.target = target;
  }
  
  /**
   * Because this method is protected, a subclass can override it to clear further fields. unbind
   * passes it the stored fragment, never null.
   */
  protected void releaseViews(T fragment)
  {
    fragment.mDetailInfoTopbar = null;
    fragment.mSpecialtyLayout = null;
    fragment.mAvatarImageView = null;
    fragment.mNickNameTextView = null;
    fragment.mBirthdayTextView = null;
    fragment.mConstellationTextView = null;
    fragment.mCityTextView = null;
    fragment.mSignatureTextView = null;
    fragment.mProfession = null;
    fragment.mPhoneNum = null;
    fragment.mPhoneNumLine = null;
    fragment.mAvatarRipple = null;
    fragment.mNickNameRipple = null;
    fragment.mProfessionRipple = null;
    fragment.mBirthdayRipple = null;
    fragment.mCityRipple = null;
    fragment.mTagRipple = null;
    fragment.mSignatureRipple = null;
    fragment.mTagTitle = null;
  }
  
  @Override
  public final void unbind()
  {
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The clearing happens first, and only then is target set to null, so the guard above can
    // catch a repeated unbind.
    releaseViews(this.target);
    this.target = null;
  }
}
