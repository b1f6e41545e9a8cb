/*
 * Releases the views bound on a MyTagFragment, including its list, refresh layout and no-data
 * prompt. The first unbind clears them and forgets the fragment, and a second call throws
 * IllegalStateException.
 */
package com.belratro.wado.ui.manager;

import butterknife.Unbinder;

public class MyTagFragmentUnbinder<T extends MyTagFragment> implements Unbinder {
  private T target;

  protected MyTagFragmentUnbinder(T target) {
    this.target = target;
  }

  @Override
  public final void unbind() {
    if(this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.clearViews(this.target);
      this.target = null;
    }
  }

  protected void clearViews(T target) {
    target.mMyTagRecycleView = null;
    target.mRefreshLayout = null;
    target.mBackRipple = null;
    target.mNoDataPrompt = null;
  }
}
