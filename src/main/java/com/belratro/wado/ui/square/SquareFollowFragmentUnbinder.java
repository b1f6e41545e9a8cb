/*
 * Releases a SquareFollowFragment's list, refresh layout and no-data prompt on unbind(); it can
 * run once, because the fragment reference is then cleared and a repeat call throws.
 */
package com.belratro.wado.ui.square;

import butterknife.Unbinder;

public class SquareFollowFragmentUnbinder<T extends SquareFollowFragment>
    implements
        Unbinder {
   private T target;

  protected SquareFollowFragmentUnbinder(T target) {
    this.target = target;
  }

  protected void clearFields(T target) {
    target.mListView = null;
    target.mSwipeRefreshLayout = null;
    target.mNoDataPrompt = null;

  }

  @Override
  public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    clearFields(target);
     target = null;
  }
}
