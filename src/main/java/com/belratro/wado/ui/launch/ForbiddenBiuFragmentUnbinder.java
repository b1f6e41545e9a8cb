/*
 * Nulls the three view fields that ForbiddenBiuFragment$$ViewBinder filled, and allows only one
 * unbind call.
 */
package com.belratro.wado.ui.launch;

import butterknife.Unbinder;

public class ForbiddenBiuFragmentUnbinder<T extends ForbiddenBiuFragment> implements Unbinder
{
  private T target;
  
  protected ForbiddenBiuFragmentUnbinder(T target)
  {
    this.target = target;
  }
  
  protected void unbindViews(T target)
  {
    target.mBack = null;
    target.mGagReason = null;
    target.mGagLeftTime = null;
  }
  
  @Override
  public final void unbind()
  {
    // A repeated unbind throws here instead of touching the fragment again.
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    unbindViews(this.target);
    this.target = null;
  }
}
