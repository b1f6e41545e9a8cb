/*
 * Holds the photo fragment given at construction. On unbind, it nulls the fragment's four bound
 * view fields via clearPhotoViews and then drops the reference, so calling unbind again throws
 * IllegalStateException.
 */
package com.belratro.wado.ui.data.videoauth;

import butterknife.Unbinder;

public class VideoAuthenticationPhotoFragmentUnbinder<T extends VideoAuthenticationPhotoFragment>
    implements Unbinder {
  private T target;

  protected VideoAuthenticationPhotoFragmentUnbinder(T target) {
    this.target = target;
  }

  @Override
  public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    clearPhotoViews(target);
    target = null;
  }

  protected void clearPhotoViews(T target) {
    target.videoAuthBg = null;
    target.takePhoto = null;
    target.selectPhotoFromAlbum = null;
    target.mTopBar = null;
  }
}
