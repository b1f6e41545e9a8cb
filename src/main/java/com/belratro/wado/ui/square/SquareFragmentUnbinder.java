/*
 * On unbind(), nulls a SquareFragment's view pager and tab layout and forgets the fragment, so
 * unbind() works once and a second call throws.
 */
package com.belratro.wado.ui.square;

import butterknife.Unbinder;

public class SquareFragmentUnbinder<T extends SquareFragment>
    implements
        Unbinder {
   private T target;

  protected SquareFragmentUnbinder(T target) {
    this.target = target;
  }

  protected void clearFields(T target) {
    target.mViewPager = null;
    target.mTabLayout = null;

  }

  @Override
  public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    clearFields(target);
     target = null;
  }
}
