/*
 * Clears the toolbar, creator-info, tab and pager view fields of a TopicCategoryHomeFragment when
 * unbind is called. The target is nulled afterwards, so any second call throws.
 */
package com.belratro.wado.ui.hot;

import butterknife.Unbinder;

public class TopicCategoryHomeFragmentUnbinder<T extends TopicCategoryHomeFragment> implements Unbinder
{
  private T target;
  
  protected TopicCategoryHomeFragmentUnbinder(T target)
  {
    this.target = target;
  }
  
  protected void unbindViews(T target)
  {
    target.mContainer = null;
    target.mHotPager = null;
    target.mBackbtnRipple = null;
    target.mSwitchListBtnRipple = null;
    target.mSwitchListBtn = null;
    target.mToolbarJoin = null;
    target.mCategoryTitle = null;
    target.mCreatorInfoLy = null;
    target.mCreatorRipple = null;
    target.mCreatorAvatar = null;
    target.mCreatorGender = null;
    target.mCreatorName = null;
    target.mCreatorVipIcon = null;
    target.mCreatorSignature = null;
    target.mOfficeFlag = null;
    target.mAvatarRipple = null;
    target.mTabLayout = null;
  }
  
  @Override
  public final void unbind()
  {
    // A null target means the fields were already cleared. Failing here makes a duplicate unbind
    // visible.
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    unbindViews(this.target);
    // Dropping the reference lets the fragment be collected and marks the bindings as cleared for
    // the check above.
    this.target = null;
  }
}
