/*
 * Clears the name, line, pound, label and ripple view fields of a category list row holder when
 * unbind is called.
 */
package com.belratro.wado.ui.launch;

import butterknife.Unbinder;

public class CategoryListAdapterViewHolderUnbinder<T extends CategorySelectFragment.CategoryListAdapter.ViewHolder> implements Unbinder
{
  private T target;
  
  protected CategoryListAdapterViewHolderUnbinder(T target)
  {
    this.target = target;
  }
  
  protected void unbindViews(T target)
  {
    target.categoryName = null;
    target.line = null;
    target.pound = null;
    target.label = null;
    target.mItemRipple = null;
  }
  
  @Override
  public final void unbind()
  {
    // unbind may succeed only once. After the target is nulled, any later call throws
    // IllegalStateException.
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    unbindViews(this.target);
    this.target = null;
  }
}
