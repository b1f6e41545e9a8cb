/*
 * Nulls a SquareRecommendFragment's recommend list and swipe-refresh layout on unbind(), then
 * drops the fragment; because target is null afterwards, calling unbind() twice throws
 * IllegalStateException.
 */
package com.belratro.wado.ui.square;

import butterknife.Unbinder;

public class SquareRecommendFragmentUnbinder<T extends SquareRecommendFragment>
    implements
        Unbinder {
   private T target;

  protected SquareRecommendFragmentUnbinder(T target) {
    this.target = target;
  }

  protected void clearFields(T target) {
    target.mRecommendListView = null;
    target.mSwipeRefreshLayout = null;

  }

  @Override
  public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    clearFields(target);
     target = null;
  }
}
