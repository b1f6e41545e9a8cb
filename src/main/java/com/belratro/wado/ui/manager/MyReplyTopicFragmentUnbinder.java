/*
 * Clears the four views bound on a MyReplyTopicFragment, including its list and swipe-refresh
 * layout. unbind may run once: it clears the fragment's fields, then drops the reference, and any
 * repeat call throws.
 */
package com.belratro.wado.ui.manager;

import butterknife.Unbinder;

public class MyReplyTopicFragmentUnbinder<T extends MyReplyTopicFragment> implements Unbinder {
  private T target;

  protected MyReplyTopicFragmentUnbinder(T target) {
    this.target = target;
  }

  @Override
  public final void unbind() {
    if(this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.clearViews(this.target);
      // Nulling the reference makes the next unbind hit the null check and throw.
      this.target = null;
    }
  }

  protected void clearViews(T target) {
    target.mBackRipple = null;
    target.mReplyList = null;
    target.mSwipeRefreshLayout = null;
    target.mNoneDataPrompt = null;
  }
}
