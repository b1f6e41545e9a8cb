/*
 * Drives a map location picker: it gets a device fix through AmapLocator, reverse-geocodes the map
 * center into nearby POIs, runs keyword POI searches, and posts the chosen place on the main bus.
 * The asynchronous AMap searches report back through the listener callbacks implemented here, and
 * these update the shared address, title, district, city and coordinate fields. postResult
 * publishes those fields, so the last callback or selectPoi call before it decides the event.
 * reverseGeocode reads center, so setCenter or updateCenter must run first.
 */
package com.belratro.wado.presenter.location2;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.PoiSelectedEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.mapapi.AmapLocator;
import com.belratro.wado.common.mapapi.LocationResultListener;
import com.belratro.wado.common.mapapi.bean.GaodeMapLocationBean;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.listener.location.LocationView;

import java.util.ArrayList;
import java.util.List;

public class LocationSearchPresenterImpl implements GeocodeSearch.OnGeocodeSearchListener,
        PoiSearch.OnPoiSearchListener, LocationSearchPresenter {

    static final String TAG = LocationSearchPresenterImpl.class.getSimpleName();

    /**
     * When false, keyword search results never reach the view; onPoiSearched calls the view's list
     * and overlay methods only while this is set.
     */
    private boolean loadMore;

    /**
     * When set, it goes at the head of the reverse-geocoded POI list, which makes it the entry
     * whose fields become the current place.
     */
    private PoiItem selectedPoi;
    private LatLng center;
    private String district;
    private String title;

    /**
     * Current place coordinates, which postResult sends; the origin pair keeps the constructor
     * values or the last location fix.
     */
    double latitude;
    double longitude;
    double originLatitude;
    double originLongitude;
    private GeocodeSearch geocodeSearch = null;
    private List<PoiItem> poiList;
    /**
     * Null until a location fix or reverse geocode supplies it; while it is null or empty,
     * searchPoi falls back to a fixed code.
     */
    String cityCode;
    LocationView view;
    String address;
    String cityName;

    /**
     * Handles the one-off fix requested by startLocation.
     */
    private LocationResultListener locationListener = new LocationResultListener() {

        @Override
        public void onLocation(GaodeMapLocationBean amapLocation) {
            // Only location types 0 and 4 count as a fix; any other type shows an error and leaves
            // every field unchanged.
            if (amapLocation.getLocType() != 0 && amapLocation.getLocType() != 4) {
                view.showError(WadoApplication.getInstance().getString(R.string.location_failed));
            } else {
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
                // Both the current and the origin coordinates move to the fix.
                originLatitude = latitude;
                originLongitude = longitude;
                view.moveToLocation(originLatitude, originLongitude);

                address = amapLocation.getAddress();
                cityName = amapLocation.getCity();
                cityCode = amapLocation.getCityCode();
                AppLogger.info(TAG, "first location latitude : " + originLatitude + ", longitude : " + originLongitude);

                view.hideLoading();
                view.showLocation(latitude, longitude);
            }
        }

    };

    /**
     * cityCode and center are not set here, so keyword search uses the default code and
     * reverseGeocode needs a center first.
     */
    public LocationSearchPresenterImpl(LocationView view, String address, String title, double latitude, double longitude, String cityName) {
        attachView(view);
        // Reverse-geocode results arrive in onRegeocodeSearched through this registration.
        geocodeSearch = new GeocodeSearch(WadoApplication.getInstance());
        geocodeSearch.setOnGeocodeSearchListener(this);
        poiList = new ArrayList<>();
        this.address = address;
        this.title = title;
        this.originLatitude = latitude;
        this.originLongitude = longitude;
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityName = cityName;
    }

    /**
     * Builds the list shown after reverse geocoding. With no POIs it returns a new one-item list
     * holding a synthetic POI at the current coordinates, with the current title and address and
     * an id taken from the clock. Otherwise it inserts the selected POI, if any, at index 0 of the
     * given list, so the list passed in is changed.
     */
    private List<PoiItem> withCurrentPoi(List<PoiItem> poiList) {
        if (poiList == null || poiList.size() == 0) {
            PoiItem currentPoi = new PoiItem(Long.toString(System.currentTimeMillis()), new LatLonPoint(latitude, longitude), title, address);
            currentPoi.setCityCode(cityCode);
            currentPoi.setCityName(cityName);
            poiList = new ArrayList<>();
            poiList.add(currentPoi);
        } else if (selectedPoi != null) {
            poiList.add(0, selectedPoi);
        }

        return poiList;
    }

    @Override
    public void detach() {
        this.view = null;
    }

    public void attachView(LocationView view) {
        this.view = view;
    }

    @Override
    public void setCenter(LatLng center) {
        this.center = center;
    }

    @Override
    public void setSelectedPoi(PoiItem poi) {
        this.selectedPoi = poi;
    }

    @Override
    public void searchPoi(String keyword, int pageIndex) {

        // A null or empty cityCode falls back to this fixed code, and a null or empty keyword
        // falls back to a fixed keyword; the log line still prints the raw field.
        String tempCityCode = "0592";
        if (cityCode != null && !cityCode.equals("")) {
            tempCityCode = cityCode;
        }

        String keywords = keyword;
        if (keyword == null || keyword.equals("")) {
            keywords = "聚会";
        }
        AppLogger.verbose(TAG, "search poi. cityCode : " + this.cityCode + ", keyword : " + keywords + " pageIndex : " + pageIndex);

        PoiSearch.Query query = new PoiSearch.Query(keywords, "", tempCityCode);
        // Pages hold up to 50 items and pageIndex picks the page; the result comes back in
        // onPoiSearched.
        query.setPageSize(50);
        query.setPageNum(pageIndex);
        PoiSearch poiSearch = new PoiSearch(WadoApplication.getInstance(), query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void filterPois(List<PoiItem> poiList) {
        // Removes in place every POI farther than 100 from the session's position; i is stepped
        // back after a removal so that the item shifted into slot i is also checked. Example:
        // distances 50, 150, 120 remove index 1, then the 120 item shifted into index 1, leaving
        // only the first.
        for (int i = 0; i < poiList.size(); i++) {
            double dis = ConstellationUtils.getDistance(UserSession.latitude, UserSession.longitude, poiList.get(i).getLatLonPoint().getLatitude(), poiList.get(i).getLatLonPoint().getLongitude());
            if (dis > 100) {
                poiList.remove(i);
                i--;
            }
        }
    }

    @Override
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    @Override
    public void startLocation() {
        AmapLocator.requestLocation(locationListener);
    }

    @Override
    public void updateCenter(LatLng center) {
        // Has the same effect as setCenter.
        this.center = center;
    }

    @Override
    public void selectPoi(PoiItem poi) {
        // A POI with no point throws on the first line, before any field changes; the exception is
        // only printed.
        try {
            LatLng poiItemLatLng = new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude());

            address = poi.getSnippet();
            title = poi.getTitle();
            if (poi.getCityName() != null && !poi.getCityName().equals("")) {
                cityName = poi.getCityName();
            }

            // City name falls back to the session city when neither the POI nor earlier state
            // supplied one.
            if (this.cityName == null || this.cityName.equals("")) {
                this.cityName = UserSession.city;
            }

            latitude = poi.getLatLonPoint().getLatitude();
            longitude = poi.getLatLonPoint().getLongitude();

            view.showLatLng(poiItemLatLng);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void reverseGeocode() {
        try {
            // A null center throws here and is only logged, so no callback follows. The query asks
            // for results within a 3000 radius of the point.
            LatLonPoint point = new LatLonPoint(center.latitude, center.longitude);
            RegeocodeQuery geocodeQuery = new RegeocodeQuery(point, 3000F, GeocodeSearch.AMAP);
            geocodeSearch.getFromLocationAsyn(geocodeQuery);
        } catch (Exception ex) {
            AppLogger.verbose(TAG, "can not reverse or search poi from location.", ex);
        }
    }

    @Override
    public void postResult() {
        // Publishes whatever the fields hold now, so the last location fix, selection or geocode
        // result wins.
        BusProvider.getMainBus().post(new PoiSelectedEvent(address, title, district, latitude, longitude, cityName));
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // no need
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
        //  no need
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        try {

            // Loading is hidden for every result. With loadMore set, an empty page removes the
            // overlay, a non-empty page is shown, and a failed search or a non-success code adds
            // the overlay.
            view.hideLoading();
            if (poiResult != null && i == AMapException.CODE_AMAP_SUCCESS) {
                if (poiResult.getPois() == null || poiResult.getPois().size() == 0) {
                    if (loadMore) {
                        view.removeOverlay();
                    }
                } else {
                    if (loadMore) {
                        view.showPoiItems(poiResult.getPois());
                    }
                }
            } else {
                if (loadMore) {
                    view.addOverlay();
                }
            }
        } catch (NullPointerException exception) {
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        try {
            // State changes only for a successful result that carries an address.
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && i == AMapException.CODE_AMAP_SUCCESS) {

                // The city, with a fixed character stripped, becomes both cityName and title; the
                // province is used the same way when the city is empty.
                if (regeocodeResult.getRegeocodeAddress().getCity() != null && !regeocodeResult.getRegeocodeAddress().getCity().equals("")) {
                    this.cityName = regeocodeResult.getRegeocodeAddress().getCity().replace("市", "");
                    this.title = this.cityName;
                } else if (regeocodeResult.getRegeocodeAddress().getProvince() != null && !regeocodeResult.getRegeocodeAddress().getProvince().equals(""))
                    this.title = this.cityName = regeocodeResult.getRegeocodeAddress().getProvince().replace("市", "");

                if (regeocodeResult.getRegeocodeAddress().getCityCode() != null && !regeocodeResult.getRegeocodeAddress().getCityCode().equals("")) {
                    this.cityCode = regeocodeResult.getRegeocodeAddress().getCityCode();
                }

                // Township is checked after neighborhood, so it wins when both are present.
                if (regeocodeResult.getRegeocodeAddress().getNeighborhood() != null && !regeocodeResult.getRegeocodeAddress().getNeighborhood().equals("")) {
                    this.district = regeocodeResult.getRegeocodeAddress().getNeighborhood();
                }

                if (regeocodeResult.getRegeocodeAddress().getTownship() != null && !regeocodeResult.getRegeocodeAddress().getTownship().equals("")) {
                    this.district = regeocodeResult.getRegeocodeAddress().getTownship();
                }

                if (regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                    this.address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                }

                // Coordinates come from the query point, that is, the center that was sent.
                if (regeocodeResult.getRegeocodeQuery() != null && regeocodeResult.getRegeocodeQuery().getPoint() != null) {
                    this.latitude = regeocodeResult.getRegeocodeQuery().getPoint().getLatitude();
                    this.longitude = regeocodeResult.getRegeocodeQuery().getPoint().getLongitude();
                }

                // The field is refilled in place; withCurrentPoi works on the SDK's list, not on
                // this field.
                poiList.clear();
                poiList.addAll(withCurrentPoi(regeocodeResult.getRegeocodeAddress().getPois()));
                view.showPoiItems(poiList);

                // The first entry overrides address, title, coordinates and, when it has a
                // business area, district. That entry is the selected POI when one is set, or the
                // synthetic POI when no POIs came back.
                if (poiList.size() != 0 && poiList.get(0) != null) {
                    this.address = poiList.get(0).getSnippet();
                    this.title = poiList.get(0).getTitle();
                    if (poiList.get(0).getLatLonPoint() != null) {
                        this.latitude = poiList.get(0).getLatLonPoint().getLatitude();
                        this.longitude = poiList.get(0).getLatLonPoint().getLongitude();
                    }

                    if (poiList.get(0).getBusinessArea() != null && !poiList.get(0).getBusinessArea().equals("")) {
                        this.district = poiList.get(0).getBusinessArea();
                    }
                }
            }

        } catch (NullPointerException exception) {
        }
    }

}
