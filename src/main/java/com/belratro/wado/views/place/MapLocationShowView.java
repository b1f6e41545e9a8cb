/*
 * Callbacks for showing a location on an AMap 2D map: moving to it by longitude and latitude or by
 * LatLng, and placing a marker together with TextOptions for its text.
 */
package com.belratro.wado.views.place;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.TextOptions;
import com.belratro.wado.views.MvpView;

public interface MapLocationShowView extends MvpView {
    void moveToCoordinate(double longitude, double latitude);
    void moveToLatLng(LatLng latLng);
    void showMarkerWithLabel(LatLng latLng, MarkerOptions markerOptions,TextOptions textOptions);
    void showMarkerWithText(LatLng latLng, MarkerOptions markerOptions,TextOptions textOptions);

}
