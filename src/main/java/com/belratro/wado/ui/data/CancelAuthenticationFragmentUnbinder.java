/*
 * Releases the eleven view fields of a CancelAuthenticationFragment on the first unbind call. A
 * second call fails. The fragment is kept from construction until that first call.
 */
package com.belratro.wado.ui.data;

import butterknife.Unbinder;

public class CancelAuthenticationFragmentUnbinder<T extends CancelAuthenticationFragment>
  implements Unbinder
{
  private T target;
  
  protected CancelAuthenticationFragmentUnbinder(T target)
  {
    this.target = target;
  }
  
  protected void releaseViews(T fragment)
  {
    fragment.mShowUserData = null;
    fragment.mShowContact = null;
    fragment.mCancelAuthentication = null;
    fragment.mAvatar = null;
    fragment.mPhoneNumber = null;
    fragment.mUserName = null;
    fragment.mGender = null;
    fragment.mCity = null;
    fragment.mTopBar = null;
    fragment.mLogo = null;
    fragment.mPrompt = null;
  }
  
  @Override
  public final void unbind()
  {
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Fields are cleared before the target is dropped, so releaseViews always gets the non-null
    // fragment. After that, the null target makes any later unbind throw.
    releaseViews(this.target);
    this.target = null;
  }
}
