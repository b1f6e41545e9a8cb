/*
 * Nulls the four views bound on a MyTopicFragment, including its topic list, swipe-refresh layout
 * and empty prompt. The fragment is kept only until the first unbind, and calling unbind again
 * throws IllegalStateException.
 */
package com.belratro.wado.ui.manager;

import butterknife.Unbinder;

public class MyTopicFragmentUnbinder<T extends MyTopicFragment> implements Unbinder {
  private T target;

  protected MyTopicFragmentUnbinder(T target) {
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
    target.mNoneTopicPrompt = null;
    target.mTopicList = null;
    target.mSwipeRefreshLayout = null;
    target.mBackRipple = null;
  }
}
