/*
 * Releases the views bound into an ApplyVipFragment. unbind nulls its five view fields once and
 * then drops the target, so a second call to unbind throws IllegalStateException.
 */
package com.belratro.wado.ui.manager;

import butterknife.Unbinder;

public class ApplyVipFragmentUnbinder<T extends com.belratro.wado.ui.manager.ApplyVipFragment> implements Unbinder {
  private T target;

  protected ApplyVipFragmentUnbinder(T target) {
    this.target = target;
  }

  @Override
  public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    clearFields(target);
    this.target = null;
  }

  protected void clearFields(T target) {
    target.mTopbar = null;
    target.mApplyVip = null;
    target.mTopImage = null;
    target.mApplyVipRipple = null;
    target.mVipConditionLayout = null;
  }
}
