/*
 * Detaches a GuideFragment from its eleven bound views, including the pager and six scroll views.
 * unbind is single-use: it nulls every field via the overridable releaseViews, then forgets the
 * fragment, so any later call fails with IllegalStateException.
 */
package com.belratro.wado.ui.login;

import butterknife.Unbinder;

public class GuideFragmentUnbinder<T extends GuideFragment>
  implements Unbinder
{
  private T target;
  
  protected GuideFragmentUnbinder(T target)
  {
    this.target = target;
  }
  
  protected void releaseViews(T fragment)
  {
    fragment.mRegister = null;
    fragment.mLoginByPhone = null;
    fragment.mLoginByWechat = null;
    fragment.mLoginByLogin = null;
    fragment.mViewPager = null;
    fragment.mScrollView1 = null;
    fragment.mScrollView2 = null;
    fragment.mScrollView3 = null;
    fragment.mScrollView4 = null;
    fragment.mScrollView5 = null;
    fragment.mScrollView6 = null;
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
