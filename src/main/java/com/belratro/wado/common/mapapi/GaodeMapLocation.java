/*
 * Gets one-shot device positions from the AMap location client and hands each result to a single
 * pending listener, adding address text by reverse geocoding when needed. A request method stores
 * the listener and a timestamp, schedules a timeout, then restarts the client on a background
 * thread. The static location callback sorts the fix: it uses the fix itself, the cached last
 * location, or the global coordinates. It then either delivers the bean at once or routes it
 * through deliverLocation, which picks AMap reverse geocoding inside the China bounding box and
 * the Google geocoding URL outside it. All state is static and shared, and each delivery path
 * nulls the listener after calling it, so for one request only the first path to run reaches it.
 * init must run before any request, because the client and context are only set there.
 */
package com.belratro.wado.common.mapapi;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.common.mapapi.bean.GaodeMapLocationBean;
import com.belratro.wado.common.mapapi.bean.GaodeRegeoCodeAddress;
import com.belratro.wado.common.mapapi.bean.GaodeRegeoCodeAddress.StreetNumber;
import com.belratro.wado.common.image.HttpGetTask;
import com.belratro.wado.common.image.JsonCallback;
import com.belratro.wado.model.cache.BeanCacheHelper;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class GaodeMapLocation {
  final static String TAG = GaodeMapLocation.class.getSimpleName();
  /**
   * Set by init; used to build the CoordinateConverter in each callback and the lazily created
   * GeocodeSearch.
   */
  static Context context;
  /**
   * Last fix that had a city, written by saveLocation or restored from the bean cache by
   * loadCachedLocation; it is reused when a later fix fails.
   */
  static GaodeMapLocationBean lastLocation;
  private static long lastLocationTime;

  /**
   * The one pending receiver. Each delivery path calls it once and then sets it to null; a new
   * request overwrites it, so an earlier listener that has not been called yet is never called.
   */
  static GaodeMapLocationListener listener;
  /**
   * Created only once, in init; every request method dereferences it, so calling them before init
   * fails.
   */
  static AMapLocationClient locationClient = null;
  /**
   * Timestamp of the newest request. Each timeout captures its own copy and acts only if the two
   * still match, e.g. requests at 1000 and 3000 leave the first timeout seeing 3000 and only
   * logging.
   */
  static long lastRequestTime = 0;
  //需要解析当前的语言或者区域信息
  static boolean needAddressQuery = false;
  /**
   * Created on first use and reused; reverseGeocode replaces its listener on every call.
   */
  private static GeocodeSearch geocodeSearch;
  
  /**
   * Registered on the client by configureClient; runs once per started location request.
   */
  private static AMapLocationListener locationListener = new AMapLocationListener() {
  
    // 高德地图定位结果回调
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
    	    // A fresh bean for each fix; the failure branch may swap it for the cached
    	    // lastLocation instance.
    	    GaodeMapLocationBean mapLocation = new GaodeMapLocationBean();
    	    // Used to check whether the reported coordinates fall where AMap data is available,
    	    // which decides success together with error code 0.
    	    CoordinateConverter converter = new CoordinateConverter(context);
    	    WDLog.info(TAG, "location result: " + amapLocation.toString()
    	        +", " + amapLocation.toStr(3));
    	

    	    // 定位成功的处理
    	    if (amapLocation.getErrorCode() == 0 && converter.isAMapDataAvailable(amapLocation.getLongitude(), amapLocation.getLatitude())) {
    	        // A successful fix without a city is kept but flagged for reverse geocoding; with
    	        // a city it is final.
    	        if(amapLocation.getCity() != null && !amapLocation.getCity().equals("")){
    	            // 定位成功并且有城市信息
    	            fillBean(mapLocation, amapLocation);
    	            mapLocation.setLocType(0);
    	            // Only this branch persists a fix, so lastLocation never holds one whose city
    	            // was empty. needAddressQuery keeps the request's value here, so
    	            // requestLocationWithAddress(listener, true) still forces a reverse geocode.
    	            saveLocation(mapLocation);
    	        }else{
    	            //定位成功，但没有市地址，需要反解析
    	            fillBean(mapLocation, amapLocation);
    	            mapLocation.setNeedAddressQuery(true);
    	            mapLocation.setLocType(-3);
    	            needAddressQuery = true;
    	        }
    	    } else {
    	        // On failure the cached fix is preferred. mapLocation then is the same object as
    	        // lastLocation, so setLocType(4) changes the in-memory cached bean too.
    	        if (lastLocation != null) {
    	            //当前定位失败，使用最后一次定位
    	            mapLocation = lastLocation;
    	            mapLocation.setLocType(4);
    	        } else {
    	            // Applies only when the coordinates are not covered and at least one is
    	            // exactly 0, e.g. longitude 0 with latitude 0; then the global coordinates
    	            // stand in if both are nonzero.
    	            if(!converter.isAMapDataAvailable(amapLocation.getLongitude(), amapLocation.getLatitude()) && (amapLocation.getLongitude()==0||amapLocation.getLatitude()==0)) {
    	                //当前定位失败并且无法转换或者本次经纬度为0，使用全局缓存
    	                if(GlobalUserInfo.latitude != 0 && GlobalUserInfo.longitude != 0){
    	                    fillBean(mapLocation, amapLocation);
    	                    mapLocation.setLatitude(GlobalUserInfo.latitude);
    	                    mapLocation.setLongitude(GlobalUserInfo.longitude);
    	                    mapLocation.setLocType(-3);
    	                    needAddressQuery = true;
    	                }else{
    	                    // Nothing usable is left, so the bean keeps the failed fix and goes
    	                    // straight to the listener because the flag is false.
    	                    fillBean(mapLocation, amapLocation);
    	                    mapLocation.setLocType(-1);
    	                    needAddressQuery = false;
    	                }
    	            } else {
    	                //其它情况都使用本次经纬度进行反解析
    	                fillBean(mapLocation, amapLocation);
    	                mapLocation.setNeedAddressQuery(true);
    	                mapLocation.setLocType(-3);
    	                needAddressQuery = true;
    	            }
    	        }
    	    }

    	  // The flag chosen above decides the route: a true flag defers the listener call to the
    	  // geocoding callbacks.
    	  if (needAddressQuery) {
        deliverLocation(mapLocation);
    	  } else {
    	    if (listener != null) {
    	      listener.onLocation(mapLocation);
    	      listener = null;
    	    }
    	  }

    	  //停止定位
    	  new Handler().postDelayed(new Runnable() {
    	    @Override
    	    public void run() {
    	      // Runs 400 ms after every callback, whichever route was taken; the no-argument
    	      // Handler posts to the Looper of the thread running this callback.
    	      stopLocation();
    	    }
    	  }, 400);
    }
        
    // Copies the SDK fix into the app bean and derives the rough address fields; the bean's city
    // is shortened, but the rough area uses the raw city.
    private void fillBean(GaodeMapLocationBean mapLocation, AMapLocation location) {

 	     String city = location.getCity();
          if( city!= null ) {
              // Names of 20 or more characters keep their first 18 plus "..", e.g. a 25-character
              // name becomes 20 characters.
              city = city.length() >= 20 ? city.substring(0, 18) + ".." : city;
          }
 	     
 	     if(location.getLocationType() == 1
 	         || !location.getProvider().equalsIgnoreCase("gps")) {
 	     }
 		mapLocation.setAdCode(location.getAdCode());
 		mapLocation.setAddress(location.getAddress());
 		mapLocation.setCity(city);
 		mapLocation.setCityCode(location.getCityCode());
 		mapLocation.setCountry(location.getCountry());
 		mapLocation.setDistrict(location.getDistrict());
 		mapLocation.setErrorCode(location.getErrorCode());
 		mapLocation.setErrorInfo(location.getErrorInfo());
 		mapLocation.setLatitude(location.getLatitude());
 		mapLocation.setLocationDetail(location.getLocationDetail());
 		mapLocation.setLocationType(location.getLocationType());
 		mapLocation.setLongitude(location.getLongitude());
 		mapLocation.setProvide(location.getProvider());
 		mapLocation.setProvince(location.getProvince());
 		mapLocation.setRoad(location.getRoad());
 		mapLocation.setTime(location.getTime());
 		
 		// The rough area is set only when city and district are both non-empty, e.g. city "A" and
 		// district "B" give "AB".
 		if(location.getCity()!=null && !location.getCity().equals("") && location.getDistrict()!=null&&!location.getDistrict().equals("")){
 		      mapLocation.setRoughAddressArea(location.getCity() + location.getDistrict());
 		  }
 		  // The rough address needs both the area above and a non-empty road, so a fix without a
 		  // district also gets no rough address.
 		  if(mapLocation.getRoughAddressArea()!=null&&!mapLocation.getRoughAddressArea().equals("")
 		      && (mapLocation.getRoad()!=null && !mapLocation.getRoad().equals(""))){
 		      mapLocation.setRoughAddress(mapLocation.getRoughAddressArea()+location.getRoad());
 		  }
    }
  };

  /**
   * A null bean is passed on to the listener as null. Otherwise a point outside the bounding box,
   * or a country that is neither empty nor China, uses URL geocoding with no callback; everything
   * else uses AMap.
   */
  static void deliverLocation(GaodeMapLocationBean mapLocation) {
      if (mapLocation == null) {
          if (listener != null) {
              listener.onLocation(mapLocation);
              listener = null;
          }
          return;
      }

      // E.g. latitude 40, longitude 116.4 is inside the box; latitude 48.8, longitude 2.3 is
      // outside because longitude is below 72.004.
      if (GaodeMapLocation.isOutsideChina(mapLocation.getLatitude(), mapLocation.getLongitude())
          || !GaodeMapLocation.isEmptyOrChina(mapLocation.getCountry())) {
          //国外位置使用google接口反解析
          GaodeMapLocation.geocodeByUrl(mapLocation, null);
          return;
      }

      reverseGeocode(mapLocation);
  }

  
  
  /**
   * Runs an asynchronous AMap reverse geocode for the bean's coordinates, then merges the answer
   * into the bean, the global fields and preferences before calling the listener.
   */
  private static void reverseGeocode(final GaodeMapLocationBean mapLocation) {
      if (geocodeSearch == null) {
          geocodeSearch = new GeocodeSearch(context);
      }
      geocodeSearch.setOnGeocodeSearchListener(new OnGeocodeSearchListener() {

          @Override
          public void onRegeocodeSearched(RegeocodeResult result, int rcode) {
              // Only a non-null address with result code 0 is merged; any other result goes to the
              // else branch, which delivers the bean unchanged.
              if (result != null && result.getRegeocodeAddress() != null              		
                  && rcode == 0) {

                  RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                  WDLog.info(TAG, "regeocodeAddress:" + formatRegeocodeAddress(regeocodeAddress));
                  
                  GaodeRegeoCodeAddress regeoAddress = new GaodeRegeoCodeAddress();
                  copyAddress(regeoAddress, regeocodeAddress);
                  mapLocation.setRegeoCodeAddress(regeoAddress);
                  
                  // Collects city or province plus district; when non-empty it becomes the bean's
                  // rough area.
                  String city = "";
                  
                  if (regeocodeAddress.getCity() != null && !regeocodeAddress.getCity().equals("")) {
                      city += regeocodeAddress.getCity();
                      
                      if (mapLocation.getCity() == null || mapLocation.getCity().equals("")) {
                    	  	
                    	  	String locationCity = regeocodeAddress.getCity();
                    	  	
                    	  //截取城市名称
                          if (locationCity != null) {
                        	   // The bracket is a character class, so every occurrence of those
                        	   // characters and of the pipe is removed anywhere in the name, not
                        	   // only at its end.
                        	   locationCity = locationCity.replaceAll("[省|市|区|县]", "");
                        	   
                              locationCity = locationCity.length() >= 20 ? locationCity.substring(0, 18) + ".." : locationCity;
                          }
                          mapLocation.setCity(locationCity);
                      }
                      // Set whenever a city came back, while the province branch below sets it
                      // only when the bean had no city yet.
                      mapLocation.setLocType(0);
                  } else if (regeocodeAddress.getProvince() != null && !regeocodeAddress.getProvince().equals("")) {
                      city += regeocodeAddress.getProvince();

                      if (mapLocation.getCity() == null || mapLocation.getCity().equals("")) {
                    	  	//截取城市名称
                    	  String locationCity = regeocodeAddress.getProvince();
                          if (locationCity != null) {
                        	   locationCity = locationCity.replaceAll("[省|市|区|县]", "");
                        	   
                              locationCity = locationCity.length() >= 20 ? locationCity.substring(0, 18) + ".." : locationCity;
                          }
                          mapLocation.setCity(locationCity);
                          mapLocation.setLocType(0);
                      }
                  } else if (mapLocation.getCity() != null && !mapLocation.getCity().equals("")) {
                      // Falls back to the city already on the bean from the location fix.
                      city += mapLocation.getCity();
                  } else {
                      // No place name at all: a bean that already had type 0 keeps it.
                      if (mapLocation.getLocType() != 0) {
                          mapLocation.setLocType(-3);

                      }
                  }
                  
                  
                  if(regeocodeAddress.getDistrict()!= null && !regeocodeAddress.getDistrict().equals("")){
                      city += regeocodeAddress.getDistrict();
                  }
                  
                  String address = "";
                  
 		      // An empty collection keeps the rough area from fillBean, which may be null;
 		      // otherwise it replaces it, e.g. city "X" plus district "Y" gives "XY".
 		      if(city.equals("")){
 		    	  	city = mapLocation.getRoughAddressArea();
 		      }else{
 		    	  	mapLocation.setRoughAddressArea(city);
 		      }
                  // Street is appended only when both street and city text are present; otherwise
                  // any rough address from fillBean is kept.
                  if( regeocodeAddress.getStreetNumber()!= null && regeocodeAddress.getStreetNumber().getStreet()!= null && !regeocodeAddress.getStreetNumber().getStreet().equals("") && city!= null && !city.equals("")){
                      address = city + regeocodeAddress.getStreetNumber().getStreet();
                      mapLocation.setRoughAddress(address);
                  } else if(mapLocation.getRoughAddress() != null && !mapLocation.getRoughAddress().equals("")){
                	  	address = mapLocation.getRoughAddress();
                  }
                  
                  
                  
                  
                  // Falls back to the formatted address, then to the fix's own address. Every
                  // earlier assignment is non-empty, so address is never null here.
                  if(address == null || address.equals("")){
 		        if(regeocodeAddress.getFormatAddress()!= null && !regeocodeAddress.getFormatAddress().equals("")){
 		            address = regeocodeAddress.getFormatAddress();
 		        } else if(mapLocation.getAddress() != null && !mapLocation.getAddress().equals("")){
 		      	  address = mapLocation.getAddress();
 		        }
 		      }
                  
                  // Derives a city from the address text before the first 区, else before the first
                  // 县, else the whole address, e.g. "P市Q区R路" gives "P市Q".
                  if(city == null || city.equals("")){
 		        if(address.contains("区")){
 		            city = address.substring(0,address.indexOf("区"));
 		        } else if(address.contains("县")) {
 		            city = address.substring(0, address.indexOf("县"));
 		        } else {
 		        	city = address;
 		        }
                  }
                  
                  
 		      // Globals and preferences are overwritten only with non-empty text, so earlier
 		      // values survive an empty result.
 		      if(address!= null && !address.equals("")){
 		  	  	GlobalUserInfo.locationAddress = address;
 		  	  	WadoSharePreferencesHelper.getInstance(WadoApplication.getInstance()).setLastLocationAddress(address);
 		      }
 		      
 		      if(city!= null && !city.equals("")){
 		  	  	GlobalUserInfo.locationArea = city;
 		  	  	WadoSharePreferencesHelper.getInstance(WadoApplication.getInstance()).setLastLocationAddressArea(city);
 		      }
                  // The success path calls the listener only after the bean, the globals and the
                  // stored preferences have been updated.
                  if (listener != null) {
                      listener.onLocation(mapLocation);
                      listener = null;
                  }
              } else {
                  // The bean is delivered with whatever the location callback filled in.
                  WDLog.warn(TAG, "onRegeocodeSearched, errorCode: " + rcode);
                  if (listener != null) {
                      listener.onLocation(mapLocation);
                      listener = null;
                  }
              }
          }

          @Override
          public void onGeocodeSearched(GeocodeResult result, int rcode) {
          }
      });
      LatLonPoint latLonPoint = new LatLonPoint(mapLocation.getLatitude(), mapLocation.getLongitude());
      // Searches within a 3000 metre radius, with the coordinates read as AMap coordinates.
      RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 3000, GeocodeSearch.AMAP);
      geocodeSearch.getFromLocationAsyn(query);
  }
  
  
  /**
   * Copies the SDK reverse geocode fields into the app's bean; the street number is copied into a
   * new object only when the SDK supplied one.
   */
  private static void copyAddress(GaodeRegeoCodeAddress mapLocation, RegeocodeAddress regeocodeAddress){
      mapLocation.setCity(regeocodeAddress.getCity());
      mapLocation.setProvince(regeocodeAddress.getProvince());
      mapLocation.setAdCode(regeocodeAddress.getAdCode());
      mapLocation.setBuilding(regeocodeAddress.getBuilding());
      mapLocation.setCityCode(regeocodeAddress.getCityCode());
      mapLocation.setDistrict(regeocodeAddress.getDistrict());
      mapLocation.setFormatAddress(regeocodeAddress.getFormatAddress());
      mapLocation.setNeighborhood(regeocodeAddress.getNeighborhood());
      mapLocation.setTownship(regeocodeAddress.getTownship());
      if (regeocodeAddress.getStreetNumber() != null) {
          StreetNumber number = new StreetNumber();
          number.setDirection(regeocodeAddress.getStreetNumber().getDirection());
          number.setDistance(regeocodeAddress.getStreetNumber().getDistance());
          number.setNumber(regeocodeAddress.getStreetNumber().getNumber());
          number.setStreet(regeocodeAddress.getStreetNumber().getStreet());
          mapLocation.setStreetNumber(number);
      }
  }

  /**
   * Reverse geocodes through the Google geocoding URL built from latitude,longitude, sending the
   * first result's formatted address to the shared listener and, when given, to the callback.
   */
  public static void geocodeByUrl(GaodeMapLocationBean mapLocation, final Callback<String> callback) {
      //使用google接口反解析
      final GaodeMapLocationBean bean = mapLocation;
      String url = "https://maps.googleapis.com/maps/api/geocode/json?latlng="
          +bean.getLatitude()+","
          +bean.getLongitude()+"&sensor=false";
      HttpGetTask getTask = new HttpGetTask(url, new JsonCallback() {
          
          @Override
          public void onResult(JSONObject result) {
              WDLog.info(TAG, "result json: " + result);
              // An empty results array makes get(0) throw, as does a missing key, so both end in
              // the catch branch.
              try {
                  JSONArray array = result.getJSONArray("results");
                  JSONObject address = (JSONObject) array.get(0);
                  String formatAddress = address.getString("formatted_address");
                  if( formatAddress != null && !formatAddress.equals("")){
                        
                      GlobalUserInfo.locationAddress = formatAddress;
                      // Outside the AMap path there is no district data, so the area and the
                      // address both hold the full formatted address.
                      GlobalUserInfo.locationArea = formatAddress;
                      WadoSharePreferencesHelper.getInstance(WadoApplication.getInstance()).setLastLocationAddress(formatAddress);
                      WadoSharePreferencesHelper.getInstance(WadoApplication.getInstance()).setLastLocationAddress(formatAddress);
                        
                      // With three or more comma-separated parts the third is the city, without
                      // trimming, e.g. "a, b, c, d" gives " c"; an empty third part leaves the
                      // previous global city unchanged.
                      String[] split = formatAddress.split(",");
                      if (split.length > 2) {
                          if (split[2]!= null && !split[2].equals("")) {
                              GlobalUserInfo.city = split[2];
                              String locationCity = GlobalUserInfo.city;
                              if (locationCity != null) {
                                  locationCity = locationCity.length() >= 20 ? locationCity.substring(0, 18) + ".." : locationCity;
                              }
                              GlobalUserInfo.city = locationCity;
                          }
                      }else {
                    	    String locationCity = formatAddress;
                        if (locationCity != null) {
                            locationCity = locationCity.length() >= 20 ? locationCity.substring(0, 18) + ".." : locationCity;
                        }
                        GlobalUserInfo.city = locationCity;
                    }
                      
                      // The bean takes its city from the global value just computed, so that value
                      // may come from an earlier request.
                      bean.setLocType(0);
                      bean.setCity(GlobalUserInfo.city);
                      GaodeRegeoCodeAddress regeoCodeAddress = new GaodeRegeoCodeAddress();
                      regeoCodeAddress.setCity(GlobalUserInfo.city);
                      regeoCodeAddress.setFormatAddress(formatAddress);
                      bean.setRegeoCodeAddress(regeoCodeAddress);
                      // The listener and the callback are notified independently; either may be
                      // absent.
                      if (listener != null) {
                          listener.onLocation(bean);
                          listener = null;
                      }
                      if (callback != null) callback.onSuccess(formatAddress);
                        
                      WDLog.info(TAG, "google geo code by url:" + formatAddress);
                  } else {
                      // The type is set to -3 only when a listener exists and the type is not
                      // already 0; the callback still gets null.
                      if (listener != null) {
                          if (bean.getLocType() != 0) {
                              bean.setLocType(-3);
                          }
                          listener.onLocation(bean);
                          listener = null;
                      }
                      if (callback != null) callback.onSuccess(null);
                  }
              } catch (Exception e) {
                  // Any failure, including parse errors, still releases the listener and reports
                  // the exception to the callback.
                  e.printStackTrace();
                  if (listener != null) {
                      if (bean.getLocType() != 0) {
                          bean.setLocType(-3);
                      }
                      listener.onLocation(bean);
                      listener = null;
                  }
                  if (callback != null) callback.onError(e);
              }
          }
      });
      getTask.execute();
  }
  
  

  /**
   * 判断当前的经纬度是否在国外
   * @param latitude
   * @param longitude
   * @return
   */
  public static boolean isOutsideChina(double latitude, double longitude) {
      // A plain rectangle check, so some points outside China still count as inside;
      // deliverLocation's country test covers them when a country name is present.
      if(longitude < 72.004 || longitude > 137.8347
          || latitude < 18.1778 || latitude > 55.8271){
          return true;
      }
      return false;
  }
  
  /**
   * 判断当前的定位地区是否为空或者中国
   * @param Country
   * @return
   */
  public static boolean isEmptyOrChina(String Country) {
      // Trimming is applied only to the blank test, so " 中国" with a leading space returns false.
      if(Country == null || Country.trim().equals("") || Country.equals("中国")){
          return true;
      }
      return false;
  }
  
  
  /**
   * Builds a one-line text of the SDK address for logging; street number fields appear only when
   * present.
   */
  public static String formatRegeocodeAddress(RegeocodeAddress regeocodeAddress) {
      StringBuffer buffer = new StringBuffer();
      buffer.append("RegeocodeAddress[");
      buffer.append("adCode:").append(regeocodeAddress.getAdCode()).append(",");
      buffer.append("building:").append(regeocodeAddress.getBuilding()).append(",");
      buffer.append("businessAreas:").append(regeocodeAddress.getBusinessAreas())
              .append(",");
      buffer.append("city:").append(regeocodeAddress.getCity()).append(",");
      buffer.append("cityCode:").append(regeocodeAddress.getCityCode()).append(",");
      buffer.append("district:").append(regeocodeAddress.getDistrict()).append(",");
      buffer.append("formatAddress:").append(regeocodeAddress.getFormatAddress())
              .append(",");
      buffer.append("neighborhood:").append(regeocodeAddress.getNeighborhood())
              .append(",");
      buffer.append("province:").append(regeocodeAddress.getProvince()).append(",");
      buffer.append("township:").append(regeocodeAddress.getTownship()).append(",");
      if (regeocodeAddress.getStreetNumber() != null) {
          buffer.append("streetNumber_direction:")
                  .append(regeocodeAddress.getStreetNumber().getDirection())
                  .append(",");
          buffer.append("streeNumber_distance:")
                  .append(regeocodeAddress.getStreetNumber().getDistance())
                  .append(",");
          buffer.append("streeNumber_Number:")
                  .append(regeocodeAddress.getStreetNumber().getNumber()).append(",");
          buffer.append("streeNumber_stree:")
                  .append(regeocodeAddress.getStreetNumber().getStreet())
                  .append(",");
      }
      buffer.append("]");
      return buffer.toString();
  }
  
  /**
   * Stops only a started client, and logs any exception rather than throwing it.
   */
  public static void stopLocation() {
      try {
          if (locationClient != null && locationClient.isStarted()) {
              locationClient.stopLocation();
          }
      } catch (Exception e) {
          WDLog.error(TAG, "stop location fail.", e);
      }
  }
  
  
  /**
   * Delays under 10000 ms are raised to 10000, so requestLocationWithInterval's 5000 ms default
   * really waits 10 s. The timeout delivers a new bean whose location type and error code are both
   * -2.
   */
  private static void scheduleTimeout(final long timenow, int delay, final boolean resolveAddress){
      if(delay < 10000) {
        delay = 10000;
      }
      // 超时后仅处理最近一次请求
      new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            // A newer request has replaced the stored time, so this timeout leaves that request's
            // listener alone.
            if (lastRequestTime != timenow) {
                WDLog.info(TAG,"mlistenerTime:"+lastRequestTime+", timenow:"+timenow);
            } else {
              stopLocation();
              if (listener != null) {
                WDLog.info(TAG, "location timeout handle");
                GaodeMapLocationBean bean = new GaodeMapLocationBean();
                bean.setLocationType(-2);
                bean.setErrorCode(-2);
                listener.onLocation(bean);
                listener = null;
              }
            }

          }
      }, delay);
  }
  
  
  /**
   * Only the first call creates and configures the client and loads the cache; later calls just
   * replace the context.
   */
  public static void init(Context ctx) {
      context = ctx;
      if (locationClient == null) {
          locationClient = new AMapLocationClient(ctx);

          // 设置定位参数和监听
          configureClient();
          loadCachedLocation();
      }
  }

  /**
   * Configures high-accuracy, one-shot fixes that include address fields, and installs the shared
   * listener.
   */
  private static void configureClient() {
 	  AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
 	  //设置定位模式为高精度模式
    mLocationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
 	  //设置返回地址信息
    mLocationOption.setNeedAddress(true);
    //设置为单次定位
    mLocationOption.setOnceLocation(true);
    //设置强制刷新WIFI
    mLocationOption.setWifiActiveScan(true);
    //设置允许模拟位置
    mLocationOption.setMockEnable(true);
	  //设置自动回调间隔，单位毫秒
	  mLocationOption.setInterval(2000);
	  locationClient.setLocationOption(mLocationOption);
	  //设置定位监听
	  locationClient.setLocationListener(locationListener);
  }

  /**
   * 加载上次缓存的地址信息
   */
  private static void loadCachedLocation() {
      // Uses the same key that saveLocation writes, so a fix saved in one run is restored by the
      // next init.
      GaodeMapLocationBean location = BeanCacheHelper.getBean("bean_location_gaode", GaodeMapLocationBean.class);
      if (location != null) {
          lastLocation = location;
          lastLocationTime = BeanCacheHelper.getBeanCreateTime("bean_location_gaode");
      }
  }

  /**
   * The timeout is scheduled on the caller's thread, so that thread needs a Looper; the client is
   * stopped and restarted on a background thread, so a running fix is discarded first.
   */
  public static void requestLocation(final GaodeMapLocationListener locationListener) {
      lastRequestTime = System.currentTimeMillis();
      listener = locationListener;
      needAddressQuery = false;
      final long timenow = lastRequestTime;
      int delay = 10 * 1000;
      scheduleTimeout(timenow, delay, false);
    //开始定位
      new AsyncTask<Void, Void, Void>() {
          @Override
          protected Void doInBackground(Void... params) {
              locationClient.stopLocation();//停止定位
              locationClient.startLocation();//开始定位
              return null;
          }
      }.execute();
  }
  
  /**
   * The interval only matters above 5000 ms, e.g. 15000 gives a 15 s timeout, while 3000 ends at
   * the 10 s minimum.
   */
  public static void requestLocationWithInterval(final GaodeMapLocationListener locationListener, int interval) {
      lastRequestTime = System.currentTimeMillis();
      listener = locationListener;
      needAddressQuery = false;
      final long timenow = lastRequestTime;
      int delay = 5 * 1000;
      if (interval > delay) {
          delay = interval;
      }
      scheduleTimeout(timenow, delay, false);
    //开始定位
      new AsyncTask<Void, Void, Void>() {
          @Override
          protected Void doInBackground(Void... params) {
              locationClient.stopLocation();//停止定位
              locationClient.startLocation();//开始定位
              return null;
          }
      }.execute();
  }

  /**
   * Presets the flag, so even a fix that has a city goes through reverse geocoding when
   * resolveAddress is true; the timeout is 20 s.
   */
  public static void requestLocationWithAddress(final GaodeMapLocationListener locationListener, boolean resolveAddress) {
      lastRequestTime = System.currentTimeMillis();
      listener = locationListener;
      needAddressQuery = resolveAddress;
      final long timenow = lastRequestTime;
      
      int delay = 20 * 1000;
      
      scheduleTimeout(timenow, delay, resolveAddress);
      
      //开始定位
      new AsyncTask<Void, Void, Void>() {
          @Override
          protected Void doInBackground(Void... params) {
              locationClient.stopLocation();//停止定位
              locationClient.startLocation();//开始定位
              return null;
          }
      }.execute();
  }

  /**
   * 记录定位信息
   * @param mapLocation
   */
  public static void saveLocation(GaodeMapLocationBean mapLocation) {
      // Updates the in-memory copy and the time, then writes the bean under the cache key
      // loadCachedLocation reads.
      lastLocation = mapLocation;
      lastLocationTime = System.currentTimeMillis();

      BeanCacheHelper.putBean(mapLocation, "bean_location_gaode", -1L);
  }

  /**
   * Used by geocodeByUrl; onSuccess may receive null when no formatted address came back.
   */
  public interface Callback<T> {
      void onSuccess(T data);
      void onError(Exception e);
  }
}
