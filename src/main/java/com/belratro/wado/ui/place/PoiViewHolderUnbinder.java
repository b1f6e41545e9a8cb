/*
 * Nulls the three view fields of a PoiListAdapter.ViewHolder. unbind releases them once and
 * forgets the target, so calling it again throws IllegalStateException.
 */
package com.belratro.wado.ui.place;

import butterknife.Unbinder;

public class PoiViewHolderUnbinder<T extends PoiListAdapter.ViewHolder> implements Unbinder {
  private T target;

  protected PoiViewHolderUnbinder(T target) {
    this.target = target;
  }

  protected void releaseViews(T target) {
    target.mPlacePoiName = null;
    target.mPlacePoiAddress = null;
    target.mPlacePoiRecommend = null;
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
