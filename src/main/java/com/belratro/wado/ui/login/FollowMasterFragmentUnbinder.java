/*
 * Clears a FollowMasterFragment's three bound view fields once, when unbind is called; a second
 * call throws because the target reference is dropped after the first release.
 */
package com.belratro.wado.ui.login;

import butterknife.Unbinder;

public class FollowMasterFragmentUnbinder<T extends FollowMasterFragment>
  implements Unbinder
{
  private T target;
  
  protected FollowMasterFragmentUnbinder(T target)
  {
    this.target = target;
  }
  
  protected void releaseViews(T fragment)
  {
    fragment.mMasterListView = null;
    fragment.mChangeListRipple = null;
    fragment.mFinishMasterRipple = null;
  }
  
  public final void unbind()
  {
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    releaseViews(this.target);
    this.target = null;
  }
}
