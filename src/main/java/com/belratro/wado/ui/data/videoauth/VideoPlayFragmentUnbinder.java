/*
 * Holds the play fragment given at construction. On unbind, it nulls the fragment's VideoView
 * field via clearVideoViews and drops the reference, so calling unbind twice throws
 * IllegalStateException.
 */
package com.belratro.wado.ui.data.videoauth;

import butterknife.Unbinder;

public class VideoPlayFragmentUnbinder<T extends VideoPlayFragment> implements Unbinder {
  private T target;

  protected VideoPlayFragmentUnbinder(T target) {
    this.target = target;
  }

  @Override
  public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    clearVideoViews(target);
    target = null;
  }

  protected void clearVideoViews(T target) {
    target.mVideoView = null;
  }
}
