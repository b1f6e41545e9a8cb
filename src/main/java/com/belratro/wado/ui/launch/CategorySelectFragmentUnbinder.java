/*
 * Clears the list, search-input, no-data prompt and button view fields of a
 * CategorySelectFragment, once, when unbind is called.
 */
package com.belratro.wado.ui.launch;

import butterknife.Unbinder;

public class CategorySelectFragmentUnbinder<T extends CategorySelectFragment> implements Unbinder
{
  private T target;
  
  protected CategorySelectFragmentUnbinder(T target)
  {
    this.target = target;
  }
  
  protected void unbindViews(T target)
  {
    target.mCategoryListView = null;
    target.mBack = null;
    target.mInputEdit = null;
    target.mNoDataPrompt = null;
    target.mNoDataPromptLy = null;
    target.mClearInputRipple = null;
    target.mConfirmRipple = null;
  }
  
  @Override
  public final void unbind()
  {
    // The null check guards against a second unbind, which would otherwise clear fields on a
    // fragment that no longer owns these views.
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    unbindViews(this.target);
    this.target = null;
  }
}
