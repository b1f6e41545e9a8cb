/*
 * Releases the two views, back and recycler view, that Butter Knife bound on a PhoneBookFragment.
 * unbind clears them once and then drops the fragment.
 */
package com.belratro.wado.ui.manager;

import butterknife.Unbinder;

public class PhoneBookFragmentUnbinder<T extends PhoneBookFragment> implements Unbinder {
  private T target;

  protected PhoneBookFragmentUnbinder(T target) {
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
    target.mBack = null;
    target.mRecyclerView = null;
  }
}
