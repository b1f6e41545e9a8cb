/*
 * Binds the name, address and selection-icon views of one PoiListAdapter row into a ViewHolder and
 * returns a PoiViewHolderUnbinder for them. bind casts the untyped target and forwards to
 * bindViews.
 */
package com.belratro.wado.ui.place;

import com.belratro.wado.R;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PoiListAdapter$ViewHolder$$ViewBinder<T extends PoiListAdapter.ViewHolder> implements ViewBinder {
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    PoiViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup requires the view to exist in the inflated row. A missing id or a wrong view
    // type fails, with the quoted field name in the message.
    view = finder.findRequiredView(source, R.id.place_poi_name, "field 'mPlacePoiName'");
    target.mPlacePoiName = finder.castView(view, R.id.place_poi_name, "field 'mPlacePoiName'");
    view = finder.findRequiredView(source, R.id.place_poi_address, "field 'mPlacePoiAddress'");
    target.mPlacePoiAddress = finder.castView(view, R.id.place_poi_address, "field 'mPlacePoiAddress'");
    view = finder.findRequiredView(source, R.id.place_poi_recommend, "field 'mPlacePoiRecommend'");
    target.mPlacePoiRecommend = finder.castView(view, R.id.place_poi_recommend, "field 'mPlacePoiRecommend'");
    return unbinder;
  }

  protected PoiViewHolderUnbinder<T> createUnbinder(T target) {
    return new PoiViewHolderUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }
}
