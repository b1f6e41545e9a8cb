/*
 * Clears the three view fields bound on the VIP user fragment; calling unbind twice throws.
 */
package com.belratro.wado.ui.discover;

import butterknife.Unbinder;

public class VipUserFragmentUnbinder<T extends VipUserFragment> implements Unbinder {
  private T target;

  protected VipUserFragmentUnbinder(T target) {
    this.target = target;
  }

  /**
   * These three fields match those assigned by the fragment's view binder.
   */
  protected void unbindFields(T target) {
    target.mTopbar = null;
    target.mSwipeRefreshLayout = null;
    target.mUserListView = null;
  }

  @Override
  public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    unbindFields(target);
    target = null;
  }
}
