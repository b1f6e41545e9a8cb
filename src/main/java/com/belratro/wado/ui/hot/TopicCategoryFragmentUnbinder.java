/*
 * Clears the list, empty-view and swipe-refresh references of a TopicCategoryFragment once,
 * through unbind.
 */
package com.belratro.wado.ui.hot;

import butterknife.Unbinder;

public class TopicCategoryFragmentUnbinder<T extends TopicCategoryFragment> implements Unbinder
{
  private T target;
  
  protected TopicCategoryFragmentUnbinder(T target)
  {
    this.target = target;
  }
  
  protected void unbindViews(T target)
  {
    target.mTopicImageList = null;
    target.mEmptyView = null;
    target.mSwipeRefreshLayout = null;
  }
  
  @Override
  public final void unbind()
  {
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The fields are cleared before the target is dropped, because unbindViews needs the live
    // reference.
    unbindViews(this.target);
    this.target = null;
  }
}
