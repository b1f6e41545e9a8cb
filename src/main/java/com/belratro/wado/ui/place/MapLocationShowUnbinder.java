/*
 * Nulls the five view fields bound into a MapLocationShowFragment. unbind clears them once and
 * drops the target, so calling it again throws IllegalStateException.
 */
package com.belratro.wado.ui.place;

import butterknife.Unbinder;

public class MapLocationShowUnbinder<T extends MapLocationShowFragment> implements Unbinder {
  private T target;

  protected MapLocationShowUnbinder(T target) {
    this.target = target;
  }

  protected void releaseViews(T target) {
    target.mapView = null;
    target.mTopBar = null;
    target.mBackToBeginLocation = null;
    target.mLocationChooseCursor = null;
    target.mChoosedLocationName = null;
  }

  public final void unbind() {
    T target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.releaseViews(target);
      this.target = null;
    }
  }
}
