/*
 * Clears all bound views of the special-event detail fragment: the toolbar parts, the event image
 * and description, the expandable-description controls, the topic pager and tabs, and the layouts.
 * A second unbind on the same instance throws instead of clearing twice.
 */
package com.belratro.wado.ui.discover;

import butterknife.Unbinder;

public class SpecialEventDetailFragmentUnbinder<T extends SpecialEventDetailFragment> implements Unbinder {
  private T target;

  protected SpecialEventDetailFragmentUnbinder(T target) {
    this.target = target;
  }

  /**
   * Every field set here must exist on the target type, so removing a bound view from the fragment
   * means removing its line here.
   */
  protected void unbindFields(T target) {
    target.mToolbarBackRipple = null;
    target.mToolbarTitle = null;
    target.mToolbarOptionRipple = null;
    target.mToolbarOption = null;
    target.mEventImage = null;
    target.mEventDescription = null;
    target.mEventRunningRipple = null;
    target.mDescriptionMore = null;
    target.mDescriptionMoreIcon = null;
    target.mDescriptionMorePrompt = null;
    target.mTopicViewPager = null;
    target.mAppBarLayout = null;
    target.mToolbarLayout = null;
    target.mMainLayout = null;
    target.mTabLayout = null;
  }

  @Override
  public final void unbind() {
    // Reaching this with a null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    unbindFields(target);
    target = null;
  }
}
