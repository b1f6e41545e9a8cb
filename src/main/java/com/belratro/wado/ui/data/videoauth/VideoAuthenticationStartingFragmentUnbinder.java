/*
 * Holds the starting fragment given at construction. On unbind, it nulls the fragment's three
 * bound views through clearStartingViews and then drops the reference, so a second unbind throws
 * IllegalStateException.
 */
package com.belratro.wado.ui.data.videoauth;

import butterknife.Unbinder;

public class VideoAuthenticationStartingFragmentUnbinder<T extends VideoAuthenticationStartingFragment>
    implements Unbinder {
  private T target;

  protected VideoAuthenticationStartingFragmentUnbinder(T target) {
    this.target = target;
  }

  @Override
  public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    clearStartingViews(target);
    target = null;
  }

  protected void clearStartingViews(T target) {
    target.videoAuthBg = null;
    target.shootVideoFromCamera = null;
    target.mTopBar = null;
  }
}
