/*
 * Clears the view references an AuthenticationFragment holds. It clears them once, when unbind is
 * called, so the fragment no longer points at its views.
 */
package com.belratro.wado.ui.data;

import butterknife.Unbinder;

public class AuthenticationFragmentUnbinder<T extends AuthenticationFragment>
  implements Unbinder
{
  private T target;
  
  protected AuthenticationFragmentUnbinder(T target)
  {
    this.target = target;
  }
  
  protected void releaseViews(T fragment)
  {
    fragment.mTopBar = null;
    fragment.mLogo = null;
    fragment.mPrompt = null;
    fragment.mStatement1 = null;
    fragment.mStatement2 = null;
    fragment.mStatement3 = null;
    fragment.mConfirm = null;
  }
  
  @Override
  public final void unbind()
  {
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    releaseViews(this.target);
    this.target = null;
  }
}
