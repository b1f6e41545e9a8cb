/*
 * Places the map markers for a location screen. A one-off AmapLocator fix and the user coordinates
 * from the constructor feed marker options that are handed to MapMarkerView. In text mode the fix
 * becomes a separate labelled marker and the user marker also gets a label. Otherwise the fix
 * replaces the user position and only the unlabelled user marker is drawn. Callbacks are ignored
 * after detach or while the view reports inactive.
 */
package com.belratro.wado.presenter.location2;

import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.TextOptions;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.mapapi.AmapLocator;
import com.belratro.wado.common.mapapi.LocationResultListener;
import com.belratro.wado.common.mapapi.bean.GaodeMapLocationBean;
import com.belratro.wado.listener.location.MapMarkerView;

public class MarkerPresenterImpl implements MarkerPresenter {

    MapMarkerView view;
    double markerLatitude ;
    double markerLongitude ;
    /**
     * Chooses between the two modes; the constructor sets it and nothing else changes it.
     */
    boolean showText = false;
    double userLatitude ;
    double userLongitude ;

    public MarkerPresenterImpl(MapMarkerView view, boolean showText, double userLatitude, double userLongitude) {
        attachView(view);
        this.showText = showText;
        this.userLatitude = userLatitude;
        this.userLongitude = userLongitude;
    }

    @Override
    public void detach() {
        this.view = null;
    }

    public void attachView(MapMarkerView view) {
        this.view = view;
    }

    /**
     * Uses the stored user coordinates, which stay at the constructor values until a fix outside
     * text mode replaces them.
     */
    public void centerOnUser() {
        LatLng latLng = new LatLng(this.userLatitude, this.userLongitude);
        view.setMarkerPosition(latLng);
    }

    public void locateUser() {
        AmapLocator.requestLocation(new LocationResultListener() {
            @Override
            public void onLocation(GaodeMapLocationBean amapLocation) {

                try {
                    // A fix that arrives after detach or while the view is inactive is dropped.
                    if (view != null && view.isActive()) {
                        if (showText) {
                            markerLongitude = amapLocation.getLongitude();
                            markerLatitude = amapLocation.getLatitude();
                        } else {
                            userLatitude = amapLocation.getLatitude();
                            userLongitude = amapLocation.getLongitude();

                            view.setMarkerLocation(userLatitude, userLongitude);
                        }
                        view.hideLoading();

                        // The fix marker is placed before the user marker is refreshed.
                        if (showText) {
                            showMarker();
                        }

                        showUserMarker();

                    }
                } catch (NullPointerException exception) {
                     AppLogger.warn("", "", exception);
                }

            }

        });
    }

    public void showUserMarker() {
        LatLng position = new LatLng(this.userLatitude, this.userLongitude);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(position);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
        // zIndex 5 keeps the user marker and its label above the fix marker, which is drawn at 4.
        markerOptions.zIndex(5);
        // Stays null outside text mode, so the view receives no label.
        TextOptions textOptions = null;
        if (this.showText) {
            textOptions = new TextOptions();
            textOptions.position(position);
            textOptions.text(WadoApplication.getInstance().getResources().getString(R.string.user_marker_text));
            textOptions.fontSize(35);
            textOptions.fontColor(WadoApplication.getInstance().getResources().getColor(R.color.colorPrimary));
            textOptions.zIndex(5);
        }

        view.updateMarker(position, markerOptions, textOptions);
    }

    /**
     * Draws at markerLatitude and markerLongitude, which only locateUser sets in text mode; until
     * then both are 0.
     */
    public void showMarker() {
        LatLng position = new LatLng(this.markerLatitude, this.markerLongitude);
        MarkerOptions markerOptions = new MarkerOptions().position(position).icon(BitmapDescriptorFactory
                .fromResource(R.drawable.marker)).zIndex(4);
        TextOptions textOptions = new TextOptions().position(position).text(WadoApplication.getInstance()
                .getResources().getString(R.string.marker_text)).fontSize(35).zIndex(4).fontColor(
                WadoApplication.getInstance().getResources().getColor(R.color.red));

        view.addMarker(position, markerOptions, textOptions);
    }
}
