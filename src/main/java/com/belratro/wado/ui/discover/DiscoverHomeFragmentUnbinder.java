/*
 * Releases the view references bound onto the discover home fragment, allowing one unbind per
 * binding and throwing on a second attempt.
 */
package com.belratro.wado.ui.discover;

import butterknife.Unbinder;

public class DiscoverHomeFragmentUnbinder<T extends DiscoverHomeFragment> implements Unbinder {
  private T target;

  protected DiscoverHomeFragmentUnbinder(T target) {
    this.target = target;
  }

  /**
   * Every field listed here must match a view field bound on the fragment.
   */
  protected void unbindFields(T target) {
    target.mDiscoverHomeList = null;
    target.mSwipeRefresh = null;
    target.mFilterBar = null;
    target.mFilterButton = null;
    target.mHomeTopbar = null;
    target.mHomeContainer = null;
    target.mFilterRippleLy = null;
  }

  @Override
  public final void unbind() {
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    unbindFields(target);
    target = null;
  }
}
