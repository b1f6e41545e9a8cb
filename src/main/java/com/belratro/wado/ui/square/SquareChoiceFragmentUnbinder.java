/*
 * On unbind(), nulls a SquareChoiceFragment's refresh layout, list, title, no-data prompt and back
 * ripple, then drops the fragment reference.
 */
package com.belratro.wado.ui.square;

import butterknife.Unbinder;

public class SquareChoiceFragmentUnbinder<T extends SquareChoiceFragment>
    implements
        Unbinder {
   private T target;

  protected SquareChoiceFragmentUnbinder(T target) {
    this.target = target;
  }

  protected void clearFields(T target) {
    target.mSwipeRefreshLayout = null;
    target.mBiuListView = null;
    target.mTitle = null;
    target.mNoDataPrompt = null;
    target.mBackRipple = null;

  }

  @Override
  public final void unbind() {
    // A second unbind() finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    clearFields(target);
     target = null;
  }
}
