/*
 * Holds the recorder activity passed in at construction. On unbind, it nulls the activity's four
 * bound view fields through an overridable hook and then drops the reference.
 */
package com.belratro.wado.ui.data.videoauth;

import butterknife.Unbinder;

public class CustomerVideoRecorderActivityUnbinder<T extends CustomerVideoRecorderActivity>
    implements Unbinder {
  private T target;

  protected CustomerVideoRecorderActivityUnbinder(T target) {
    this.target = target;
  }

  @Override
  public final void unbind() {
    // A second unbind call throws because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    clearActivityViews(target);
    target = null;
  }

  protected void clearActivityViews(T target) {
    target.videoTimer = null;
    target.back = null;
    target.videoAction = null;
    target.cameraView = null;
  }
}
