/*
 * Clears the special-event fragment's three bound view fields. The unbinder works once and throws
 * if unbind is called again.
 */
package com.belratro.wado.ui.discover;

import butterknife.Unbinder;

public class SpecialEventFragmentUnbinder<T extends SpecialEventFragment> implements Unbinder {
  private T target;

  protected SpecialEventFragmentUnbinder(T target) {
    this.target = target;
  }

  /**
   * Fields cleared here mirror those set by the matching view binder.
   */
  protected void unbindFields(T target) {
    target.mTopbar = null;
    target.mSwipeRefreshLayout = null;
    target.mEventListView = null;
  }

  @Override
  public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    unbindFields(target);
    target = null;
  }
}
