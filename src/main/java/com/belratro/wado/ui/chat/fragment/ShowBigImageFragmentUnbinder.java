/*
 * Nulls the pager and save-button references bound into a ShowBigImageFragment. unbind works only
 * once: a second call throws IllegalStateException because the target is already cleared.
 */
package com.belratro.wado.ui.chat.fragment;

import butterknife.Unbinder;

public class ShowBigImageFragmentUnbinder<T extends ShowBigImageFragment> implements Unbinder {
  private T target;

  protected ShowBigImageFragmentUnbinder(T target) {
    this.target = target;
  }

  protected void clearFields(T target) {
    target.mPhotoShowZone = null;
    target.mSaveToLocal = null;

  }

  @Override
  public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    clearFields(target);
    target = null;
  }
}
