/*
 * Backs a map place picker. The picked coordinates, address, place name, city, city code and
 * business area start from the constructor arguments. They are then overwritten by a location fix
 * from startLocating, by reverseGeocode of the point set through setCenterLatLng or
 * setLocationLatLng, or by selectPoi. confirmLocation posts whatever is current as a
 * PoiSelectedEvent on the main bus. Keyword searches and reverse geocoding run asynchronously and
 * report back through the SDK listener methods below.
 */
package com.belratro.wado.presenters.place;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.PoiSelectedEvent;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.common.mapapi.GaodeMapLocation;
import com.belratro.wado.common.mapapi.GaodeMapLocationListener;
import com.belratro.wado.common.mapapi.bean.GaodeMapLocationBean;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.views.place.MapLocationChooseView;

import java.util.ArrayList;
import java.util.List;

public class MapLocationChoosePresenterImpl
  implements GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener, MapLocationChoosePresenter
{
  static final String TAG = MapLocationChoosePresenterImpl.class.getSimpleName();
  String address;
  String cityCode;
  String cityName;
  /**
   * firstLatitude and firstLongitude hold the starting point, from the constructor or the first
   * successful fix; latitude and longitude hold the current choice that confirmLocation posts.
   */
  double firstLatitude;
  double firstLongitude;
  private GaodeMapLocationListener locationListener;
  double latitude;
  /**
   * Point used by reverseGeocode; it is null until one of the two setters runs, and
   * reverseGeocode's catch then only logs a warning.
   */
  private LatLng location;
  double longitude;
  private List<PoiItem> pois;
  private String placeName;
  private String businessArea;
  private GeocodeSearch geocodeSearch = null;
  /**
   * False by default, so POI search results do not reach the view until setReportResults(true).
   */
  private boolean reportResults;
  /**
   * When set, it is put at the front of the nearby POIs after each reverse geocode, so it becomes
   * the current choice.
   */
  private PoiItem selectedPoi;
  MapLocationChooseView view;
  
  public MapLocationChoosePresenterImpl(MapLocationChooseView paramMapLocationChooseView, String paramString1, String paramString2, double paramDouble1, double paramDouble2, String paramString3)
  {
    this.locationListener = new GaodeMapLocationListener()
    {
      @Override
      public void onLocation(GaodeMapLocationBean paramAnonymousGaodeMapLocationBean)
      {
        // Location types 0 and 4 are taken as a usable fix and set both the first and current
        // coordinates; any other type shows a location error.
        if ((paramAnonymousGaodeMapLocationBean.getLocType() == 0) || (paramAnonymousGaodeMapLocationBean.getLocType() == 4))
        {
          MapLocationChoosePresenterImpl.this.firstLatitude = (MapLocationChoosePresenterImpl.this.latitude = paramAnonymousGaodeMapLocationBean.getLatitude());
          MapLocationChoosePresenterImpl.this.firstLongitude = (MapLocationChoosePresenterImpl.this.longitude = paramAnonymousGaodeMapLocationBean.getLongitude());
          MapLocationChoosePresenterImpl.this.view.showChosenCoordinate(MapLocationChoosePresenterImpl.this.firstLatitude, MapLocationChoosePresenterImpl.this.firstLongitude);
          MapLocationChoosePresenterImpl.this.address = paramAnonymousGaodeMapLocationBean.getAddress();
          MapLocationChoosePresenterImpl.this.cityName = paramAnonymousGaodeMapLocationBean.getCity();
          MapLocationChoosePresenterImpl.this.cityCode = paramAnonymousGaodeMapLocationBean.getCityCode();
          WDLog.info(MapLocationChoosePresenterImpl.TAG, "first location latitude : " + MapLocationChoosePresenterImpl.this.firstLatitude + ", longitude : " + MapLocationChoosePresenterImpl.this.firstLongitude);
          MapLocationChoosePresenterImpl.this.view.hideLoading();
          MapLocationChoosePresenterImpl.this.view.moveToCoordinate(MapLocationChoosePresenterImpl.this.latitude, MapLocationChoosePresenterImpl.this.longitude);
          return;
        }
        MapLocationChoosePresenterImpl.this.view.showMessage(WadoApplication.getInstance().getString(R.string.error_location));
      }
    };
    attachView(paramMapLocationChooseView);
    // Built once with this presenter as listener, so reverseGeocode results arrive in
    // onRegeocodeSearched.
    this.geocodeSearch = new GeocodeSearch(WadoApplication.getInstance());
    this.geocodeSearch.setOnGeocodeSearchListener(this);
    this.pois = new ArrayList();
    this.address = paramString1;
    this.placeName = paramString2;
    this.firstLatitude = (this.latitude = paramDouble1);
    this.firstLongitude = (this.longitude = paramDouble2);
    this.cityName = paramString3;
  }
  
  private List<PoiItem> withCurrentPoi(List<PoiItem> paramList)
  {
    // A non-empty list gets selectedPoi inserted in front, changing the list passed in. A null or
    // empty list is replaced by a single POI built from the current fields, with the current time
    // in milliseconds as its id, so the result is never empty.
    if ((paramList != null) && (paramList.size() != 0))
    {
      if (this.selectedPoi != null) {
        paramList.add(0, this.selectedPoi);
      }
    }
    else
    {
      PoiItem localPoiItem = new PoiItem(Long.toString(System.currentTimeMillis()), new LatLonPoint(this.latitude, this.longitude), this.placeName, this.address);
      localPoiItem.setCityCode(this.cityCode);
      localPoiItem.setCityName(this.cityName);
      paramList = new ArrayList();
      paramList.add(localPoiItem);
    }
    return paramList;
  }
  
  public void detach()
  {
    this.view = null;
  }
  
  public void onGeocodeSearched(GeocodeResult paramGeocodeResult, int paramInt) {}
  
  public void onPoiItemSearched(PoiItem paramPoiItem, int paramInt) {}
  
  public void onPoiSearched(PoiResult paramPoiResult, int paramInt)
  {
    try
    {
      // hideLoading runs first on every result; a NullPointerException, such as from a detached
      // view, is swallowed by the catch below.
      this.view.hideLoading();
      // A null result or a non-zero code clears the chosen location, an empty POI list shows
      // location loading, and otherwise the POIs are shown, all only while reportResults is true.
      if ((paramPoiResult == null) || (paramInt != 0))
      {
        if (this.reportResults) {
          this.view.clearChosenLocation();
        }
      }
      else if ((paramPoiResult.getPois() == null) || (paramPoiResult.getPois().size() == 0))
      {
        if (this.reportResults) {
          this.view.showLocationLoading();
        }
      }
      else if (this.reportResults) {
        this.view.showPoiItems(paramPoiResult.getPois());
      }
      return;
    }
    catch (NullPointerException e) {}
  }
  
  public void onRegeocodeSearched(RegeocodeResult paramRegeocodeResult, int paramInt)
  {
    try
    {
      // Only a zero code with an address is used; any other result leaves all state unchanged.
      if ((paramRegeocodeResult != null) && (paramRegeocodeResult.getRegeocodeAddress() != null) && (paramInt == 0))
      {
        // City is preferred and province is the fallback, with the character 市 removed, e.g. "X市"
        // becomes "X"; the place name is set to the same value.
        if ((paramRegeocodeResult.getRegeocodeAddress().getCity() != null) && (!paramRegeocodeResult.getRegeocodeAddress().getCity().equals("")))
        {
          this.cityName = paramRegeocodeResult.getRegeocodeAddress().getCity().replace("市", "");
          this.placeName = this.cityName;
        }
        else if ((paramRegeocodeResult.getRegeocodeAddress().getProvince() != null) && (!paramRegeocodeResult.getRegeocodeAddress().getProvince().equals("")))
        {
          this.cityName = paramRegeocodeResult.getRegeocodeAddress().getProvince().replace("市", "");
          this.placeName = this.cityName;
        }
        if ((paramRegeocodeResult.getRegeocodeAddress().getCityCode() != null) && (!paramRegeocodeResult.getRegeocodeAddress().getCityCode().equals(""))) {
          this.cityCode = paramRegeocodeResult.getRegeocodeAddress().getCityCode();
        }
        if ((paramRegeocodeResult.getRegeocodeAddress().getNeighborhood() != null) && (!paramRegeocodeResult.getRegeocodeAddress().getNeighborhood().equals(""))) {
          this.businessArea = paramRegeocodeResult.getRegeocodeAddress().getNeighborhood();
        }
        // When both are non-empty, the township overwrites the neighborhood as business area.
        if ((paramRegeocodeResult.getRegeocodeAddress().getTownship() != null) && (!paramRegeocodeResult.getRegeocodeAddress().getTownship().equals(""))) {
          this.businessArea = paramRegeocodeResult.getRegeocodeAddress().getTownship();
        }
        if (paramRegeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
          this.address = paramRegeocodeResult.getRegeocodeAddress().getFormatAddress();
        }
        // The POI list is rebuilt from the address's POIs with withCurrentPoi, so it holds at
        // least one item.
        this.pois.clear();
        this.pois.addAll(withCurrentPoi(paramRegeocodeResult.getRegeocodeAddress().getPois()));
        this.view.showPoiItems(this.pois);
        // The first POI becomes the current choice: its snippet, title, coordinates and any
        // business area replace the geocoded values.
        if ((this.pois.size() != 0) && (this.pois.get(0) != null))
        {
          this.address = this.pois.get(0).getSnippet();
          this.placeName = this.pois.get(0).getTitle();
          if (this.pois.get(0).getLatLonPoint() != null) {
            this.latitude = this.pois.get(0).getLatLonPoint().getLatitude();
            this.longitude = this.pois.get(0).getLatLonPoint().getLongitude();
          }
          if ((this.pois.get(0).getBusinessArea() != null) && (!this.pois.get(0).getBusinessArea().equals(""))) {
            this.businessArea = this.pois.get(0).getBusinessArea();
          }
        }
      }
    }
    catch (NullPointerException e) {}
  }
  
  public void searchPoi(String paramString, int paramInt)
  {
    // When no city code is known, a fixed default code is used, and an empty keyword becomes a
    // fixed default keyword; each page holds up to 50 results.
    String str = "0592";
    if ((this.cityCode != null) && (!this.cityCode.equals(""))) {
      str = this.cityCode;
    }
    if ((paramString == null) || (paramString.equals(""))) {
      paramString = "聚会";
    }
    WDLog.debug(TAG, "search poi. cityCode : " + this.cityCode + ", keyword : " + paramString + " pageIndex : " + paramInt);
    PoiSearch.Query localQuery = new PoiSearch.Query(paramString, "", str);
    localQuery.setPageSize(50);
    localQuery.setPageNum(paramInt);
    PoiSearch localPoiSearch = new PoiSearch(WadoApplication.getInstance(), localQuery);
    localPoiSearch.setOnPoiSearchListener(this);
    localPoiSearch.searchPOIAsyn();
  }
  
  public void attachView(MapLocationChooseView view) {
      this.view = view;
  }

  public void filterNearbyPois(List<PoiItem> paramList)
  {
    // Removes, in place, every POI whose getDistance from the user's global position is over 100;
    // the caller's list is changed.
    for (int i = 0; i < paramList.size(); i++) {
      if (ConstellationUtils.getDistance(GlobalUserInfo.latitude, GlobalUserInfo.longitude, paramList.get(i).getLatLonPoint().getLatitude(), paramList.get(i).getLatLonPoint().getLongitude()) > 100.0D) {
        paramList.remove(i);
        // stay on this index, the next item has moved into it
        i--;
      }
    }
  }
  
  public void setCenterLatLng(LatLng paramLatLng)
  {
    // Sets the same field as setLocationLatLng; the point is read only by reverseGeocode.
    this.location = paramLatLng;
  }
  
  public void setReportResults(boolean paramBoolean)
  {
    this.reportResults = paramBoolean;
  }
  
  public void setSelectedPoi(PoiItem paramPoiItem)
  {
    this.selectedPoi = paramPoiItem;
  }
  
  public void startLocating()
  {
    GaodeMapLocation.requestLocation(this.locationListener);
  }
  
  public void setLocationLatLng(LatLng paramLatLng) {
      this.location = paramLatLng;
  }

  public void selectPoi(PoiItem paramPoiItem)
  {
    try
    {
      // A POI with no coordinates throws here, before any field changes, and the exception is only
      // printed.
      LatLng localLatLng = new LatLng(paramPoiItem.getLatLonPoint().getLatitude(), paramPoiItem.getLatLonPoint().getLongitude());
      this.address = paramPoiItem.getSnippet();
      this.placeName = paramPoiItem.getTitle();
      // City comes from the POI when it is non-empty; if no city is known even then,
      // GlobalUserInfo.city is used.
      if ((paramPoiItem.getCityName() != null) && (!paramPoiItem.getCityName().equals(""))) {
        this.cityName = paramPoiItem.getCityName();
      }
      if ((this.cityName == null) || (this.cityName.equals(""))) {
        this.cityName = GlobalUserInfo.city;
      }
      this.latitude = paramPoiItem.getLatLonPoint().getLatitude();
      this.longitude = paramPoiItem.getLatLonPoint().getLongitude();
      this.view.moveToLatLng(localLatLng);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public void reverseGeocode()
  {
    try
    {
      LatLonPoint localLatLonPoint = new LatLonPoint(this.location.latitude, this.location.longitude);
      // Requests an asynchronous reverse geocode within a 3000 radius of the set point; the result
      // arrives in onRegeocodeSearched.
      RegeocodeQuery localRegeocodeQuery = new RegeocodeQuery(localLatLonPoint, 3000.0F, "autonavi");
      this.geocodeSearch.getFromLocationAsyn(localRegeocodeQuery);
      return;
    }
    catch (Exception localException)
    {
      WDLog.warn(TAG, "can not reverse or search poi from location.", localException);
    }
  }
  
  public void confirmLocation()
  {
    // Posts the current fields as they stand; businessArea stays null unless a reverse geocode or
    // a geocoded POI has set it.
    BusProvider.getMainBus().post(new PoiSelectedEvent(this.address, this.placeName, this.businessArea, this.latitude, this.longitude, this.cityName));
  }
}
