package com.belratro.wado.ui.place;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MapLocationShowFragment$$ViewBinder<T extends MapLocationShowFragment> implements ViewBinder {
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    MapLocationShowUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131558843, "field 'mapView'");
    target.mapView = finder.castView(view, 2131558843, "field 'mapView'");
    view = finder.findRequiredView(source, 2131558836, "field 'mTopBar'");
    target.mTopBar = finder.castView(view, 2131558836, "field 'mTopBar'");
    view = finder.findRequiredView(source, 2131558845, "field 'mBackToBeginLocation'");
    target.mBackToBeginLocation = finder.castView(view, 2131558845, "field 'mBackToBeginLocation'");
    view = finder.findRequiredView(source, 2131558844, "field 'mLocationChooseCursor'");
    target.mLocationChooseCursor = finder.castView(view, 2131558844, "field 'mLocationChooseCursor'");
    view = finder.findRequiredView(source, 2131558847, "field 'mChoosedLocationName'");
    target.mChoosedLocationName = finder.castView(view, 2131558847, "field 'mChoosedLocationName'");
    return unbinder;
  }

  protected MapLocationShowUnbinder<T> createUnbinder(T target) {
    return new MapLocationShowUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }
}
