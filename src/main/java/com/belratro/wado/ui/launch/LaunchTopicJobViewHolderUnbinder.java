/*
 * Nulls the progress bar, thumbnail, tip and cancel/retry fields of an upload job row holder. Only
 * one unbind call is allowed.
 */
package com.belratro.wado.ui.launch;

import butterknife.Unbinder;

public class LaunchTopicJobViewHolderUnbinder<T extends LaunchTopicJobsLayout.ViewHolder> implements Unbinder
{
  private T target;
  
  protected LaunchTopicJobViewHolderUnbinder(T target)
  {
    this.target = target;
  }
  
  protected void unbindViews(T target)
  {
    target.progressBar = null;
    target.image = null;
    target.tip = null;
    target.cancel = null;
    target.retry = null;
  }
  
  @Override
  public final void unbind()
  {
    // A null target means the holder was already unbound, so a repeated call throws.
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    unbindViews(this.target);
    this.target = null;
  }
}
