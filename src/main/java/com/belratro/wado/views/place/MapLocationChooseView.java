/*
 * Callbacks for choosing a location on an AMap 2D map: moving by coordinates or LatLng, a loading
 * state, PoiItem results, and showing or clearing the chosen point.
 */
package com.belratro.wado.views.place;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.belratro.wado.views.MvpView;

import java.util.ArrayList;
import java.util.List;

public interface MapLocationChooseView extends MvpView {
    void moveToCoordinate(double longitude, double latitude);
    void moveToLatLng(LatLng latLng);
    void showLocationLoading();
    public void showPoiItems(List<PoiItem> poiItemList);
    /**
     * Takes latitude first, the reverse of moveToCoordinate's longitude, latitude order.
     */
    void showChosenCoordinate(double latitude,double longitude);
    void clearChosenLocation();
    void showPoiItemList(ArrayList<PoiItem> poiItemArrayList);
}
