/*
 * Nulls the four bound view fields of a MyCollectionsTopicFragment on unbind. Subclasses may
 * extend clearFields, and a repeated unbind throws because the target reference is cleared after
 * the first call.
 */
package com.belratro.wado.ui.manager;

import butterknife.Unbinder;

public class MyCollectionsTopicFragmentUnbinder<T extends com.belratro.wado.ui.manager.MyCollectionsTopicFragment> implements Unbinder {
  private T target;

  protected MyCollectionsTopicFragmentUnbinder(T target) {
    this.target = target;
  }

  @Override
  public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    clearFields(target);
    this.target = null;
  }

  protected void clearFields(T target) {
    target.mBackRipple = null;
    target.mTopicList = null;
    target.mNoneTopicPrompt = null;
    target.mSwipeRefreshLayout = null;
  }
}
