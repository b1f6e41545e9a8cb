/*
 * Fills the view fields of a MapLocationChooseFragment from an inflated layout, following
 * ButterKnife's ViewBinder contract. bind delegates to bindViews, which first creates the unbinder
 * through the overridable createUnbinder hook, then for each field looks up a required view by
 * resource id, casts it to the field's declared type and assigns it. Finally it returns that
 * unbinder. Every lookup is a required one, so a layout lacking any listed id makes binding fail
 * rather than leave a field null.
 */
package com.belratro.wado.ui.place;

import com.belratro.wado.R;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps2d.MapView;
import com.belratro.wado.ui.widget.RippleView;

/**
 * Generic over subclasses of the fragment, so the same binder can fill the package-visible fields
 * that a subclass inherits.
 */
public class MapLocationChooseFragment$$ViewBinder<T extends MapLocationChooseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * Each id is paired with a text naming the target field; ButterKnife puts that text in the
   * exception it throws when the view is missing or has the wrong type. The fields are read by the
   * fragment's initViews, so this must run after inflation and before that method.
   */
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    MapLocationChooseUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // castView takes its cast type from the assignment, so this view must really be a
    // LinearLayout, as the field declares.
    view = finder.findRequiredView(source, R.id.mapview_container, "field 'mMapLocationContainer'");
    target.mMapLocationContainer = finder.castView(view, R.id.mapview_container, "field 'mMapLocationContainer'");
    view = finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map_view, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.top_bar_back_button, "field 'mLeftBackButton'");
    target.mLeftBackButton = finder.castView(view, R.id.top_bar_back_button, "field 'mLeftBackButton'");
    view = finder.findRequiredView(source, R.id.map_location_choose_page_title, "field 'mPageTitle'");
    target.mPageTitle = finder.castView(view, R.id.map_location_choose_page_title, "field 'mPageTitle'");
    view = finder.findRequiredView(source, R.id.send_location, "field 'mSendLocation'");
    target.mSendLocation = finder.castView(view, R.id.send_location, "field 'mSendLocation'");
    view = finder.findRequiredView(source, R.id.send_location_ripple, "field 'mSendLocationRipple'");
    target.mSendLocationRipple = finder.castView(view, R.id.send_location_ripple, "field 'mSendLocationRipple'");
    view = finder.findRequiredView(source, R.id.back_to_beginlocation, "field 'mBackToBeginLocation'");
    target.mBackToBeginLocation = finder.castView(view, R.id.back_to_beginlocation, "field 'mBackToBeginLocation'");
    view = finder.findRequiredView(source, R.id.location_search_keyword, "field 'mQuertLocation'");
    target.mQuertLocation = finder.castView(view, R.id.location_search_keyword, "field 'mQuertLocation'");
    view = finder.findRequiredView(source, R.id.clear_text, "field 'mClearSearchText'");
    target.mClearSearchText = finder.castView(view, R.id.clear_text, "field 'mClearSearchText'");
    view = finder.findRequiredView(source, R.id.search_icon, "field 'mSearchHintIcon'");
    target.mSearchHintIcon = finder.castView(view, R.id.search_icon, "field 'mSearchHintIcon'");
    view = finder.findRequiredView(source, R.id.hint_text, "field 'mHintText'");
    target.mHintText = finder.castView(view, R.id.hint_text, "field 'mHintText'");
    view = finder.findRequiredView(source, R.id.location_list_container, "field 'mPoiListToChoose'");
    target.mPoiListToChoose = finder.castView(view, R.id.location_list_container, "field 'mPoiListToChoose'");
    view = finder.findRequiredView(source, R.id.search_result_list, "field 'mLocationSearchResult'");
    target.mLocationSearchResult = finder.castView(view, R.id.search_result_list, "field 'mLocationSearchResult'");
    view = finder.findRequiredView(source, R.id.search_result_list_container, "field 'mLocationChooseView'");
    target.mLocationChooseView = finder.castView(view, R.id.search_result_list_container, "field 'mLocationChooseView'");
    view = finder.findRequiredView(source, R.id.data_empty_list_view, "field 'mDataEmptyView'");
    target.mDataEmptyView = finder.castView(view, R.id.data_empty_list_view, "field 'mDataEmptyView'");
    view = finder.findRequiredView(source, R.id.location_search_result, "field 'mLocationSearchView'");
    target.mLocationSearchView = finder.castView(view, R.id.location_search_result, "field 'mLocationSearchView'");
    // The returned unbinder is the one built before any field was set, for the same target.
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can supply its own unbinder for the same target.
   */
  protected MapLocationChooseUnbinder<T> createUnbinder(T target) {
    return new MapLocationChooseUnbinder<T>(target);
  }
}
