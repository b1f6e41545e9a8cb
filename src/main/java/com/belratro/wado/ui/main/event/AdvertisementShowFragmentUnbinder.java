/*
 * ButterKnife unbinder that clears the fragment's two bound view fields. unbind works once; a
 * second call throws IllegalStateException because the target was already nulled.
 */
package com.belratro.wado.ui.main.event;

import butterknife.Unbinder;

public class AdvertisementShowFragmentUnbinder<T extends AdvertisementShowFragment> implements Unbinder {
  private T target;

  protected AdvertisementShowFragmentUnbinder(T target) {
    this.target = target;
  }

  protected void unbindFields(T target) {
    target.mPhotoShowZone = null;
    target.mPagePointListBg = null;
  }

  @Override public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    unbindFields(target);
    target = null;
  }
}
