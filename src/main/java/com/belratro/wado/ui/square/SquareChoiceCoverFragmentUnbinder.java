/*
 * Clears a SquareChoiceCoverFragment's bound view fields on unbind() so it stops holding those
 * views; the target is dropped afterwards, so any later unbind() throws.
 */
package com.belratro.wado.ui.square;

import butterknife.Unbinder;

public class SquareChoiceCoverFragmentUnbinder<T extends SquareChoiceCoverFragment>
    implements
        Unbinder {
   private T target;

  protected SquareChoiceCoverFragmentUnbinder(T target) {
    this.target = target;
  }

  protected void clearFields(T target) {
    target.mSwipeRefreshLayout = null;
    target.mCoverListView = null;
    target.mNoDataPrompt = null;
    target.mTopBar = null;

  }

  @Override
  public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Runs before target is nulled, since it needs the reference.
    clearFields(target);
     target = null;
  }
}
