/*
 * Contract between the location picker view and its presenter: keyword and reverse-geocode POI
 * searches, center and selection state, a device location request, and postResult, which publishes
 * the chosen place.
 */
package com.belratro.wado.presenter.location2;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.belratro.wado.listener.location.LocationView;
import com.belratro.wado.mvp.BasePresenter;

import java.util.List;

public interface LocationSearchPresenter extends BasePresenter<LocationView> {

    void searchPoi(String keyword, int pageIndex);

    void filterPois(List<PoiItem> list);

    void setLoadMore(boolean loadMore);

    void updateCenter(LatLng center);

    void selectPoi(PoiItem poi);

    void reverseGeocode();

    void setSelectedPoi(PoiItem poi);

    void setCenter(LatLng center);

    void postResult();

    void startLocation();
}
