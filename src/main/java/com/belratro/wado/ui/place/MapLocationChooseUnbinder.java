/*
 * Clears the view references that a MapLocationChooseFragment holds once its views are unbound.
 * The unbinder keeps its target until unbind runs; unbind nulls every listed field through
 * releaseViews and then drops the target, so a second call throws IllegalStateException.
 */
package com.belratro.wado.ui.place;

import butterknife.Unbinder;

public class MapLocationChooseUnbinder<T extends MapLocationChooseFragment> implements Unbinder {
  private T target;

  protected MapLocationChooseUnbinder(T target) {
    this.target = target;
  }

  /**
   * Called with the still-held target before the reference is dropped.
   */
  protected void releaseViews(T target) {
    target.mMapLocationContainer = null;
    target.mapView = null;
    target.mLeftBackButton = null;
    target.mPageTitle = null;
    target.mSendLocation = null;
    target.mSendLocationRipple = null;
    target.mBackToBeginLocation = null;
    target.mQuertLocation = null;
    target.mClearSearchText = null;
    target.mSearchHintIcon = null;
    target.mHintText = null;
    target.mPoiListToChoose = null;
    target.mLocationSearchResult = null;
    target.mLocationChooseView = null;
    target.mDataEmptyView = null;
    target.mLocationSearchView = null;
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
