/*
 * Clears the six views bound on a MyTagListAdapter.ViewHolder, including its item layout, icons,
 * title and counts. unbind hands the holder to clearViews once, then releases it so any repeat
 * fails.
 */
package com.belratro.wado.ui.manager;

import butterknife.Unbinder;

public class MyTagListViewHolderUnbinder<T extends MyTagListAdapter.ViewHolder> implements Unbinder {
  private T target;

  protected MyTagListViewHolderUnbinder(T target) {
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

  /**
   * Protected so a subclass can null further fields on the same holder.
   */
  protected void clearViews(T target) {
    target.mItemLayout = null;
    target.mTagIcon = null;
    target.mTagTitle = null;
    target.mOfficialIcon = null;
    target.mJoinNum = null;
    target.mIncreaseNum = null;
  }
}
