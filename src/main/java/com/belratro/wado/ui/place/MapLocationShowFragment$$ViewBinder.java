/*
 * Binds five views of a MapLocationShowFragment from a source into the fragment's package-private
 * fields and returns a MapLocationShowUnbinder that can null them again. bind is the untyped entry
 * point that casts the target and forwards to bindViews.
 */
package com.belratro.wado.ui.place;

import com.belratro.wado.R;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MapLocationShowFragment$$ViewBinder<T extends MapLocationShowFragment> implements ViewBinder {
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // The unbinder is created first so it holds the target. Each pair below finds a required view
    // by id and casts it to the field's type, and the quoted field name is used in the error if
    // either step fails.
    MapLocationShowUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map_view, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTopBar'");
    target.mTopBar = finder.castView(view, R.id.title_bar, "field 'mTopBar'");
    view = finder.findRequiredView(source, R.id.back_to_beginlocation, "field 'mBackToBeginLocation'");
    target.mBackToBeginLocation = finder.castView(view, R.id.back_to_beginlocation, "field 'mBackToBeginLocation'");
    view = finder.findRequiredView(source, R.id.map_location_choose_cursor, "field 'mLocationChooseCursor'");
    target.mLocationChooseCursor = finder.castView(view, R.id.map_location_choose_cursor, "field 'mLocationChooseCursor'");
    view = finder.findRequiredView(source, R.id.choosed_location_name, "field 'mChoosedLocationName'");
    target.mChoosedLocationName = finder.castView(view, R.id.choosed_location_name, "field 'mChoosedLocationName'");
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
