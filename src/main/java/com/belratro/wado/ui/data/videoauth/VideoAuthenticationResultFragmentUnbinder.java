/*
 * Holds the result fragment given at construction. On unbind, it nulls the fragment's eight bound
 * view fields via clearResultViews and then drops the reference, so a repeated unbind throws
 * IllegalStateException instead of touching the fragment again.
 */
package com.belratro.wado.ui.data.videoauth;

import butterknife.Unbinder;

public class VideoAuthenticationResultFragmentUnbinder<T extends VideoAuthenticationResultFragment>
    implements Unbinder {
  private T target;

  protected VideoAuthenticationResultFragmentUnbinder(T target) {
    this.target = target;
  }

  @Override
  public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    clearResultViews(target);
    target = null;
  }

  protected void clearResultViews(T target) {
    target.videoAuthBg = null;
    target.playVideo = null;
    target.uploadVideoAgain = null;
    target.cancelAuth = null;
    target.back = null;
    target.mTopBar = null;
    target.authResult = null;
    target.authPhoto = null;
  }
}
