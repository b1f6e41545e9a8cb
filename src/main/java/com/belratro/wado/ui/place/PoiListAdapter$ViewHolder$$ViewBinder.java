package com.belratro.wado.ui.place;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PoiListAdapter$ViewHolder$$ViewBinder<T extends PoiListAdapter.ViewHolder> implements ViewBinder {
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    PoiViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131559457, "field 'mPlacePoiName'");
    target.mPlacePoiName = finder.castView(view, 2131559457, "field 'mPlacePoiName'");
    view = finder.findRequiredView(source, 2131559458, "field 'mPlacePoiAddress'");
    target.mPlacePoiAddress = finder.castView(view, 2131559458, "field 'mPlacePoiAddress'");
    view = finder.findRequiredView(source, 2131559459, "field 'mPlacePoiRecommend'");
    target.mPlacePoiRecommend = finder.castView(view, 2131559459, "field 'mPlacePoiRecommend'");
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
