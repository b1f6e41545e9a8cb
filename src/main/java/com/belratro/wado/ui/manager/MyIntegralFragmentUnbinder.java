/*
 * Undoes the Butter Knife view binding of a MyIntegralFragment by nulling each bound field,
 * including its layouts and tick views. unbind works once: it passes the fragment to clearViews,
 * then forgets it, so a later call throws IllegalStateException.
 */
package com.belratro.wado.ui.manager;

import butterknife.Unbinder;

public class MyIntegralFragmentUnbinder<T extends MyIntegralFragment> implements Unbinder {
  private T target;

  protected MyIntegralFragmentUnbinder(T target) {
    this.target = target;
  }

  @Override
  public final void unbind() {
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.clearViews(this.target);
      this.target = null;
    }
  }

  /**
   * Protected and non-final so a subclass can clear extra fields, while the final unbind keeps the
   * one-shot guard in every case.
   */
  protected void clearViews(T target) {
    target.mBackRipple = null;
    target.mAvailableIntegral = null;
    target.mBaseInfoLayout = null;
    target.mReplyLayout = null;
    target.mApprovedLayout = null;
    target.mRecommendLayout = null;
    target.mIntegralItemLayout = null;
    target.mBaseInfoTick = null;
    target.mLoginTick = null;
    target.mPublishTick = null;
    target.mApprovedTick = null;
    target.mRecommendTick = null;
  }
}
