package com.belratro.wado.ui.place;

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

public class MapLocationChooseFragment$$ViewBinder<T extends MapLocationChooseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    MapLocationChooseUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131558835, "field 'mMapLocationContainer'");
    target.mMapLocationContainer = finder.castView(view, 2131558835, "field 'mMapLocationContainer'");
    view = finder.findRequiredView(source, 2131558843, "field 'mapView'");
    target.mapView = finder.castView(view, 2131558843, "field 'mapView'");
    view = finder.findRequiredView(source, 2131558530, "field 'mLeftBackButton'");
    target.mLeftBackButton = finder.castView(view, 2131558530, "field 'mLeftBackButton'");
    view = finder.findRequiredView(source, 2131558837, "field 'mPageTitle'");
    target.mPageTitle = finder.castView(view, 2131558837, "field 'mPageTitle'");
    view = finder.findRequiredView(source, 2131558839, "field 'mSendLocation'");
    target.mSendLocation = finder.castView(view, 2131558839, "field 'mSendLocation'");
    view = finder.findRequiredView(source, 2131558838, "field 'mSendLocationRipple'");
    target.mSendLocationRipple = finder.castView(view, 2131558838, "field 'mSendLocationRipple'");
    view = finder.findRequiredView(source, 2131558845, "field 'mBackToBeginLocation'");
    target.mBackToBeginLocation = finder.castView(view, 2131558845, "field 'mBackToBeginLocation'");
    view = finder.findRequiredView(source, 2131559460, "field 'mQuertLocation'");
    target.mQuertLocation = finder.castView(view, 2131559460, "field 'mQuertLocation'");
    view = finder.findRequiredView(source, 2131559463, "field 'mClearSearchText'");
    target.mClearSearchText = finder.castView(view, 2131559463, "field 'mClearSearchText'");
    view = finder.findRequiredView(source, 2131559461, "field 'mSearchHintIcon'");
    target.mSearchHintIcon = finder.castView(view, 2131559461, "field 'mSearchHintIcon'");
    view = finder.findRequiredView(source, 2131559462, "field 'mHintText'");
    target.mHintText = finder.castView(view, 2131559462, "field 'mHintText'");
    view = finder.findRequiredView(source, 2131558846, "field 'mPoiListToChoose'");
    target.mPoiListToChoose = finder.castView(view, 2131558846, "field 'mPoiListToChoose'");
    view = finder.findRequiredView(source, 2131558841, "field 'mLocationSearchResult'");
    target.mLocationSearchResult = finder.castView(view, 2131558841, "field 'mLocationSearchResult'");
    view = finder.findRequiredView(source, 2131558842, "field 'mLocationChooseView'");
    target.mLocationChooseView = finder.castView(view, 2131558842, "field 'mLocationChooseView'");
    view = finder.findRequiredView(source, 2131558701, "field 'mDataEmptyView'");
    target.mDataEmptyView = finder.castView(view, 2131558701, "field 'mDataEmptyView'");
    view = finder.findRequiredView(source, 2131558840, "field 'mLocationSearchView'");
    target.mLocationSearchView = finder.castView(view, 2131558840, "field 'mLocationSearchView'");
    return unbinder;
  }

  protected MapLocationChooseUnbinder<T> createUnbinder(T target) {
    return new MapLocationChooseUnbinder<T>(target);
  }
}
