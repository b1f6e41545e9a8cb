/*
 * Obtains a one-shot device location from the AMap location client and, when the fix lacks a city,
 * fails, or the caller asks for it, fills in an address by reverse geocoding through AMap or the
 * Google geocoding web service. Callers must call init first, then one of the request methods,
 * which store the listener in the single static pendingCallback slot, stamp lastRequestTime and
 * start the client on a background task. LocationChangeListener receives the fix and either
 * answers the listener directly or hands the bean to resolveAddress, whose asynchronous callbacks
 * answer it later. A delayed LocationTimeoutChecker answers with an error bean if nothing has
 * answered by then. Every delivery path sets pendingCallback to null after answering, so only the
 * first answer for a request reaches the listener.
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
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.image.HttpGetTask;
import com.belratro.wado.common.image.JsonCallback;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.mapapi.bean.GaodeMapLocationBean;
import com.belratro.wado.common.mapapi.bean.GaodeRegeoCodeAddress;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class AmapLocator {
	static final String logTag = AmapLocator.class.getSimpleName();
	
	/**
	 * Created once by init and shared by every request; the request tasks dereference it without a
	 * null check, so init must run before any request method.
	 */
	static AMapLocationClient locationClient = null;
	
	/**
	 * Start time of the newest request; a timeout checker acts only if this still equals the time
	 * it captured, so a newer request silences older timeouts.
	 */
	static long lastRequestTime = 0;
	static Context appContext;
	/**
	 * Reset by each request method and possibly set true by LocationChangeListener; when true
	 * after a fix, the listener is answered from a reverse geocode callback instead of directly.
	 */
	static boolean needAddressQuery = false;
	/**
	 * Last good fix that had a city, or the one restored from BeanCache; reused with locType 4
	 * when a later fix fails.
	 */
	static GaodeMapLocationBean lastLocation;
	/**
	 * Single slot for the caller's listener; a new request overwrites it, so an earlier listener
	 * still waiting is never answered, and each delivery nulls it so later results or timeouts are
	 * dropped.
	 */
	static LocationResultListener pendingCallback;
	
	private static long lastLocationTime;
	private static GeocodeSearch geocodeSearch;
	
	/**
	 * One listener instance serves all requests; it reads the static state above rather than
	 * holding its own.
	 */
	private static AMapLocationListener locationListener = new LocationChangeListener();
	
	/**
	 * Exceptions from the client are logged and swallowed, so the timeout checker and the 400 ms
	 * stopper can both call this whatever state the client is in.
	 */
	public static void stopLocation() {
		try{
			if(locationClient != null && locationClient.isStarted()){
				locationClient.stopLocation();
			}
		}catch(Exception e){
			AppLogger.warn(logTag, "stop location fail.", e);
		}
	}
	
	// rough bounding box of China
	public static boolean isOutsideChina(double latitude, double longitude) {
		// Example: latitude 39.9, longitude 116.4 lies inside all four bounds and returns false;
		// longitude 140 exceeds 137.8347 and returns true.
		return longitude < 72.004 || longitude > 137.8347 || latitude < 18.1778 || latitude > 55.8271;
	}
	
	/**
	 * True for null, blank or whitespace-only names and for the exact country literal; the literal
	 * match does not trim, unlike the blank test. resolveAddress uses this so an unknown country
	 * alone does not force the Google path.
	 */
	public static boolean isEmptyOrChina(String country) {
		return country == null || country.trim().equals("") || country.equals("中国");
	}
	
	/**
	 * Builds a one-line diagnostic string for logging; the four street-number entries are added
	 * only when getStreetNumber is non-null, while loc itself must be non-null.
	 */
	public static String formatRegeocodeAddress(RegeocodeAddress loc) {
		StringBuffer sb = new StringBuffer();
		sb.append("RegeocodeAddress[");
		sb.append("adCode:").append(loc.getAdCode()).append(",");
		sb.append("building:").append(loc.getBuilding()).append(",");
		sb.append("businessAreas:").append(loc.getBusinessAreas()).append(",");
		sb.append("city:").append(loc.getCity()).append(",");
		sb.append("cityCode:").append(loc.getCityCode()).append(",");
		sb.append("district:").append(loc.getDistrict()).append(",");
		sb.append("formatAddress:").append(loc.getFormatAddress()).append(",");
		sb.append("neighborhood:").append(loc.getNeighborhood()).append(",");
		sb.append("province:").append(loc.getProvince()).append(",");
		sb.append("township:").append(loc.getTownship()).append(",");
		if (loc.getStreetNumber() != null) {
			sb.append("streetNumber_direction:").append(loc.getStreetNumber().getDirection()).append(",");
			sb.append("streeNumber_distance:").append(loc.getStreetNumber().getDistance()).append(",");
			sb.append("streeNumber_Number:").append(loc.getStreetNumber().getNumber()).append(",");
			sb.append("streeNumber_stree:").append(loc.getStreetNumber().getStreet()).append(",");

		}

		sb.append("]");
		return sb.toString();
	}

	/**
	 * Records the fix in memory and persists it under the key that restoreCachedLocation reads
	 * when init first creates the client.
	 */
	public static void cacheLocation(GaodeMapLocationBean locationBean) {
		lastLocation = locationBean;
		lastLocationTime = System.currentTimeMillis();
		BeanCache.putBean(locationBean, "bean_location_gaode", -1L);
	}

	/**
	 * Builds the request from the bean's coordinates and leaves parsing and delivery to
	 * GoogleGeocodeCallback; callback may be null, as resolveAddress passes, in which case only
	 * pendingCallback is answered.
	 */
	public static void reverseGeocodeViaGoogle(final GaodeMapLocationBean bean, final ResultCallback<String> callback) {
		String url = "https://maps.googleapis.com/maps/api/geocode/json?latlng="
				+ bean.getLatitude() + ","
				+ bean.getLongitude()
				+ "&sensor=false";

		HttpGetTask googleApiTask = new HttpGetTask(url, new GoogleGeocodeCallback(bean, callback));
		googleApiTask.execute();
	}

	/**
	 * Requests a single high-accuracy fix with address fields per startLocation call and routes it
	 * to the shared locationListener; mock locations are accepted.
	 */
	private static void configureClient() {
		AMapLocationClientOption option = new AMapLocationClientOption();
		option.setLocationMode(AMapLocationMode.Hight_Accuracy);//设置定位模式
		option.setNeedAddress(true);//设置是否返回地址信息
		option.setOnceLocation(true);//设置是否只定位一次
		option.setWifiActiveScan(true);//设置是否强制刷新WIFI
		option.setMockEnable(true);

		/**
		 * 设置定位间隔,单位毫秒
		 */
		option.setInterval(2000);
		locationClient.setLocationOption(option);
		locationClient.setLocationListener(locationListener);
	}

	/**
	 * With no cached bean, lastLocation stays null and a failed first fix falls through to the
	 * coordinate checks in onLocationChanged.
	 */
	private static void restoreCachedLocation() {
		GaodeMapLocationBean cachedLocation = BeanCache.getBean("bean_location_gaode", GaodeMapLocationBean.class);
		if (cachedLocation != null) {
			lastLocation = cachedLocation;
			lastLocationTime = BeanCache.getLong("bean_location_gaode");
		}
	}

	// delivers a timeout result unless a newer request has been started meanwhile
	private static void scheduleTimeout(final long requestTime, int timeoutMillis, final boolean resolveAddress) {
		// Floors the delay at 10000 ms whatever the caller passes; for example
		// requestLocationWithTimeout with 6000 ms still waits 10000 ms.
		if (timeoutMillis < 10000) {
			timeoutMillis = 10000;
		}

		// The no-argument Handler binds to the calling thread's Looper, so request methods must be
		// called on a thread that has one, normally the main thread.
		new Handler().postDelayed(new LocationTimeoutChecker(requestTime), timeoutMillis);
	}

	/**
	 * Repeated calls only overwrite appContext; the client, its options and the restored fix are
	 * set up the first time alone.
	 */
	public static void init(Context context){
		appContext = context;

		if(locationClient == null){
			locationClient = new AMapLocationClient(context);
			configureClient();
			restoreCachedLocation();
		}
	}

	public static void requestLocation(LocationResultListener resultListener) {
		// The same timestamp is stored globally and passed to the timeout, linking this request to
		// its checker.
		long requestTime = System.currentTimeMillis();
		lastRequestTime = requestTime;
		pendingCallback = resultListener;
		// Cleared so a flag left true by an earlier fix does not send this fix to reverse
		// geocoding unless the listener sets it again.
		needAddressQuery = false;

		scheduleTimeout(requestTime, 10000, false);

		// Started after the timeout is scheduled, so a fix that never arrives is still answered by
		// the checker.
		new LocationRequestTask().execute();
	}

	public static void requestLocationWithTimeout(LocationResultListener resultListener, int timeoutMillis) {
		long requestTime = System.currentTimeMillis();
		lastRequestTime = requestTime;
		pendingCallback = resultListener;
		needAddressQuery = false;
		// Values below 5000 ms are raised to 5000 ms here before scheduleTimeout applies its own
		// floor.
		if (timeoutMillis < 5000) {
			timeoutMillis = 5000;
		}

		scheduleTimeout(requestTime, timeoutMillis, false);

		new TimedLocationRequestTask().execute();
	}

	public static void requestLocationWithAddressQuery(LocationResultListener resultListener, boolean resolveAddress) {
		long requestTime = System.currentTimeMillis();
		lastRequestTime = requestTime;
		pendingCallback = resultListener;
		// When true, every fix goes through resolveAddress before the listener is answered, even
		// one that already has a city.
		needAddressQuery = resolveAddress;

		// 20000 ms leaves room for the reverse geocode that may follow the fix.
		int timeoutMillis = 20000;
		scheduleTimeout(requestTime, timeoutMillis, resolveAddress);

		new AddressLocationRequestTask().execute();
	}
	
	/**
	 * Coordinates outside the box or a named foreign country go to the Google service; everything
	 * else goes to AMap. Either way the caller is answered later from the geocode callback, not
	 * here.
	 */
	static void resolveAddress(GaodeMapLocationBean location) {
		if (isOutsideChina(location.getLatitude(), location.getLongitude())
				|| !isEmptyOrChina(location.getCountry())) {
			reverseGeocodeViaGoogle(location, null);
		} else {
			reverseGeocode(location);
		}
	}
	
	private static void reverseGeocode(final GaodeMapLocationBean location) {
		// Created lazily on first use with the context saved by init.
		if (geocodeSearch == null) {
			geocodeSearch = new GeocodeSearch(appContext);
		}
		
		// A new listener bound to this bean replaces the previous one, since the search object is
		// shared across requests.
		geocodeSearch.setOnGeocodeSearchListener(new RegeocodeSearchListener(location));
		
		LatLonPoint latLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
		// Searches within a 3000 m radius, with the point interpreted in AMap coordinates.
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 3000, GeocodeSearch.AMAP);
		
		geocodeSearch.getFromLocationAsyn(query);
	}

	/**
	 * Turns each AMap fix into a GaodeMapLocationBean, picks a locType for it and decides whether
	 * to answer the listener now or after a reverse geocode.
	 */
	static final class LocationChangeListener
			implements AMapLocationListener {
		/**
		 * Copies the fix field by field; a city of 20 or more characters is shortened, e.g. 25
		 * characters become the first 18 plus "..", 20 in all.
		 */
		private void fillLocationBean(GaodeMapLocationBean locBean, AMapLocation location) {
			String addInfo = location.getCity();
			if (addInfo != null && addInfo.length() >= 20) {
				addInfo = (new StringBuilder()).append(addInfo.substring(0, 18)).append("..").toString();
			}
			if (location.getLocationType() != 1 && location.getProvider().equalsIgnoreCase("gps"));
			locBean.setAdCode(location.getAdCode());
			locBean.setAddress(location.getAddress());
			locBean.setCity(addInfo);
			locBean.setCityCode(location.getCityCode());
			locBean.setCountry(location.getCountry());
			locBean.setDistrict(location.getDistrict());
			locBean.setErrorCode(location.getErrorCode());
			locBean.setErrorInfo(location.getErrorInfo());
			locBean.setLatitude(location.getLatitude());
			locBean.setLocationDetail(location.getLocationDetail());
			locBean.setLocationType(location.getLocationType());
			locBean.setLongitude(location.getLongitude());
			locBean.setProvide(location.getProvider());
			locBean.setProvince(location.getProvince());
			locBean.setRoad(location.getRoad());
			locBean.setTime(location.getTime());
			// The rough area is city then district with no separator, only when both are
			// non-empty; the rough address then appends the road, only when area and road are both
			// non-empty.
			if (location.getCity() != null && !location.getCity().equals("") && location.getDistrict() != null && !location.getDistrict().equals(""))
				locBean.setRoughAddressArea(location.getCity() + location.getDistrict());
			if (locBean.getRoughAddressArea() != null && !locBean.getRoughAddressArea().equals("") && locBean.getRoad() != null && !locBean.getRoad().equals(""))
				locBean.setRoughAddress(locBean.getRoughAddressArea() + location.getRoad());
		}

		@Override
		public void onLocationChanged(AMapLocation location) {
			GaodeMapLocationBean curLoc = new GaodeMapLocationBean();
			CoordinateConverter converter = new CoordinateConverter(AmapLocator.appContext);
			AppLogger.info(AmapLocator.logTag, (new StringBuilder()).append("location result: ").append(location.toString()).append(", ").append(location.toStr(3)).toString());
			// Case one, a successful fix where AMap reports data for the coordinates: without a
			// city it is marked for address lookup with locType -3; with a city it is final,
			// locType 0, and becomes the cached fallback.
			if (location.getErrorCode() == 0 && converter.isAMapDataAvailable(location.getLongitude(), location.getLatitude())) {
				if (location.getCity() == null || location.getCity().equals("")) {
					fillLocationBean(curLoc, location);
					curLoc.setNeedAddressQuery(true);
					curLoc.setLocType(-3);
					AmapLocator.needAddressQuery = true;
				} else {
					fillLocationBean(curLoc, location);
					curLoc.setLocType(0);
					AmapLocator.cacheLocation(curLoc);
				}
			} else
				if (AmapLocator.lastLocation != null) {
					curLoc = AmapLocator.lastLocation;
					curLoc.setLocType(4);
				} else
					if (!converter.isAMapDataAvailable(location.getLongitude(), location.getLatitude()) && (location.getLongitude() == 0.0D || location.getLatitude() == 0.0D))
						if (UserSession.latitude != 0.0D && UserSession.longitude != 0.0D) {
							fillLocationBean(curLoc, location);
							curLoc.setLatitude(UserSession.latitude);
							curLoc.setLongitude(UserSession.longitude);
							curLoc.setLocType(-3);
							AmapLocator.needAddressQuery = true;
						} else {
							fillLocationBean(curLoc, location);
							curLoc.setLocType(-1);
							AmapLocator.needAddressQuery = false;
						}
					else {
						// Remaining case: no cache and no zero coordinate, so the fix is sent to
						// address lookup with locType -3.
						fillLocationBean(curLoc, location);
						curLoc.setNeedAddressQuery(true);
						curLoc.setLocType(-3);
						AmapLocator.needAddressQuery = true;
					}
			// When a lookup is needed, GoogleGeocodeCallback or RegeocodeSearchListener answers
			// the listener instead of this method.
			if (AmapLocator.needAddressQuery)
				AmapLocator.resolveAddress(curLoc);
			else
				if (AmapLocator.pendingCallback != null) {
					AmapLocator.pendingCallback.onLocation(curLoc);
					AmapLocator.pendingCallback = null;
				}
			(new Handler()).postDelayed(new LocationStopper(this), 400L);
		}

		LocationChangeListener() {
			super();
		}

		/**
		 * Posted 400 ms after each fix to stop the client, ending the session the request task
		 * started.
		 */
		static class LocationStopper implements Runnable {
			final LocationChangeListener outer;

			LocationStopper(LocationChangeListener listener) {
				outer = listener;
			}

			@Override
			public void run() {
				AmapLocator.stopLocation();
			}
		}
	}

	/**
	 * Posted once per request and run after that request's timeout.
	 */
	static final class LocationTimeoutChecker
			implements Runnable {
		final long scheduledTime;

		LocationTimeoutChecker(long requestTime) {
			super();
			scheduledTime = requestTime;
		}

		@Override
		public void run() {
			// A newer request has changed lastRequestTime, so this stale checker only logs and
			// leaves the newer request's listener alone.
			if (AmapLocator.lastRequestTime != scheduledTime) {
				AppLogger.info(AmapLocator.logTag, (new StringBuilder()).append("mlistenerTime:").append(AmapLocator.lastRequestTime).append(", timenow:").append(scheduledTime).toString());
			} else {
				// Still the newest request: stop the client and, if nothing has answered yet, send
				// a bean whose locationType and errorCode are both -2.
				AmapLocator.stopLocation();
				if (AmapLocator.pendingCallback != null) {
					AppLogger.info(AmapLocator.logTag, "location timeout handle");
					GaodeMapLocationBean timeoutBean = new GaodeMapLocationBean();
					timeoutBean.setLocationType(-2);
					timeoutBean.setErrorCode(-2);
					AmapLocator.pendingCallback.onLocation(timeoutBean);
					AmapLocator.pendingCallback = null;
				}
			}
		}
	}

	/**
	 * Stopping before starting makes each request restart the client so a fresh one-shot fix is
	 * produced off the calling thread.
	 */
	static final class LocationRequestTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void[] params) {
			AmapLocator.locationClient.stopLocation();
			AmapLocator.locationClient.startLocation();
			return null;
		}

		LocationRequestTask() {
			super();
		}
	}

	/**
	 * Same stop-then-start sequence, started by requestLocationWithTimeout.
	 */
	static final class TimedLocationRequestTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void[] params) {
			AmapLocator.locationClient.stopLocation();
			AmapLocator.locationClient.startLocation();
			return null;
		}

		TimedLocationRequestTask() {
			super();
		}
	}

	/**
	 * Same stop-then-start sequence, started by requestLocationWithAddressQuery.
	 */
	static final class AddressLocationRequestTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void[] params) {
			AmapLocator.locationClient.stopLocation();
			AmapLocator.locationClient.startLocation();
			return null;
		}

		AddressLocationRequestTask() {
			super();
		}
	}

	/**
	 * Parses the Google geocoding JSON for one bean and answers pendingCallback and the optional
	 * per-call callback on each path: found address, empty address or exception.
	 */
	static final class GoogleGeocodeCallback
			implements JsonCallback {
		final GaodeMapLocationBean bean;
		final ResultCallback callback;

		GoogleGeocodeCallback(GaodeMapLocationBean gaodemaplocationbean, ResultCallback resultcallback) {
			super();
			bean = gaodemaplocationbean;
			callback = resultcallback;
		}

		@Override
		public void onResult(JSONObject result) {
			AppLogger.info(AmapLocator.logTag, (new StringBuilder()).append("result json: ").append(result).toString());
			try {
				// Only the first result's formatted_address is used; an empty results array or a
				// missing key throws and is handled by the catch block.
				JSONArray locResult = result.getJSONArray("results");
				String address = ((JSONObject) locResult.get(0)).getString("formatted_address");
				if (address == null || address.equals("")) {
					if (AmapLocator.pendingCallback != null) {
						// A bean already marked 0 keeps it; any other type becomes -3 to report a
						// lookup that found nothing.
						if (bean.getLocType() != 0)
							bean.setLocType(-3);
						AmapLocator.pendingCallback.onLocation(bean);
						AmapLocator.pendingCallback = null;
					}
					if (callback != null)
						callback.onSuccess(null);
				} else {
					// The address is saved to the session and preferences as both full and rough
					// address.
					UserSession.address = address;
					UserSession.roughAddress = address;
					WadoSharePreferencesHelper.getInstance(WadoApplication.getContext()).setLastLocationAddress(address);
					WadoSharePreferencesHelper.getInstance(WadoApplication.getContext()).setLastLocationAddress(address);
					// City is the third comma-separated part, untrimmed; e.g. "1 Main St,
					// Springfield, IL 62701, USA" gives " IL 62701". If that part is empty,
					// UserSession.city keeps its previous value, which bean.setCity below then
					// copies.
					String parts[] = address.split(",");
					if (parts.length > 2) {
						if (parts[2] != null && !parts[2].equals("")) {
							String city = parts[2];
							if (city != null && city.length() >= 20)
								city = (new StringBuilder()).append(city.substring(0, 18)).append("..").toString();
							UserSession.city = city;
						}
					} else {
						// With two or fewer parts the whole address serves as the city, shortened
						// to 18 characters plus ".." when 20 or longer.
						String city = address;
						if (city.length() >= 20)
							city = (new StringBuilder()).append(city.substring(0, 18)).append("..").toString();
						UserSession.city = city;
					}
					// A found address marks the bean final with locType 0 and attaches an address
					// record holding only the city and full address.
					bean.setLocType(0);
					bean.setCity(UserSession.city);
					GaodeRegeoCodeAddress geoAddress = new GaodeRegeoCodeAddress();
					geoAddress.setCity(UserSession.city);
					geoAddress.setFormatAddress(address);
					bean.setRegeoCodeAddress(geoAddress);
					if (AmapLocator.pendingCallback != null) {
						AmapLocator.pendingCallback.onLocation(bean);
						AmapLocator.pendingCallback = null;
					}
					if (callback != null)
						callback.onSuccess(address);
					AppLogger.info(AmapLocator.logTag, (new StringBuilder()).append("google geo code by url:").append(address).toString());
				}
			} catch (Exception e) {
				// Reached on JSON errors, including an empty results array; the listener still
				// gets the bean now rather than the timeout's error bean later.
				e.printStackTrace();
				if (AmapLocator.pendingCallback != null) {
					if (bean.getLocType() != 0)
						bean.setLocType(-3);
					AmapLocator.pendingCallback.onLocation(bean);
					AmapLocator.pendingCallback = null;
				}
				if (callback != null)
					callback.onError(e);
			}
		}
	}

	/**
	 * Handles AMap reverse geocode results for one bean and derives its rough area and rough
	 * address through several fallbacks.
	 */
	static final class RegeocodeSearchListener
			implements OnGeocodeSearchListener {
		final GaodeMapLocationBean bean;

		RegeocodeSearchListener(GaodeMapLocationBean gaodemaplocationbean) {
			super();
			bean = gaodemaplocationbean;
		}

		/**
		 * Left empty because only reverse geocode queries are sent.
		 */
		@Override
		public void onGeocodeSearched(GeocodeResult result, int errorCode) {
		}

		@Override
		public void onRegeocodeSearched(RegeocodeResult result, int errorCode) {
			// Success needs a non-null result and address and the library's success code; anything
			// else goes to the error branch.
			if (result != null && result.getRegeocodeAddress() != null && errorCode == AMapException.CODE_AMAP_SUCCESS) {
				RegeocodeAddress regeocode = result.getRegeocodeAddress();
				AppLogger.info(AmapLocator.logTag, (new StringBuilder()).append("regeocodeAddress:").append(AmapLocator.formatRegeocodeAddress(regeocode)).toString());
				GaodeRegeoCodeAddress geoAddress = new GaodeRegeoCodeAddress();
				copyAddress(geoAddress, regeocode);
				bean.setRegeoCodeAddress(geoAddress);
				// The area is built from the city, else the province, else the bean's own city,
				// then the district is appended, all without separators.
				String roughAddressArea = "";
				String roughAddress = "";
				if (regeocode.getCity() != null && !regeocode.getCity().equals("")) {
					roughAddressArea = (new StringBuilder()).append(roughAddressArea).append(regeocode.getCity()).toString();
					if (bean.getCity() == null || bean.getCity().equals("")) {
						String addressName = regeocode.getCity();
						// Removes each character listed in the bracket expression before
						// shortening; the name is applied only when the bean has no city yet.
						addressName = addressName.replaceAll("[\u7701|\u5E02|\u533A|\u53BF]", "");
						if (addressName != null && addressName.length() >= 20)
							addressName = (new StringBuilder()).append(addressName.substring(0, 18)).append("..").toString();
						bean.setCity(addressName);
					}
					// A non-empty city from the lookup makes the bean final even when the bean
					// kept its own city.
					bean.setLocType(0);
				} else
					if (regeocode.getProvince() != null && !regeocode.getProvince().equals("")) {
						roughAddressArea = (new StringBuilder()).append(roughAddressArea).append(regeocode.getProvince()).toString();
						if (bean.getCity() == null || bean.getCity().equals("")) {
							String addressName = regeocode.getProvince();
							addressName = addressName.replaceAll("[\u7701|\u5E02|\u533A|\u53BF]", "");
							if (addressName != null && addressName.length() >= 20)
								addressName = (new StringBuilder()).append(addressName.substring(0, 18)).append("..").toString();
							bean.setCity(addressName);
							// From the province, locType becomes 0 only when the province also
							// supplied the bean's city.
							bean.setLocType(0);
						}
					} else
						if (bean.getCity() != null && !bean.getCity().equals("")) {
							// Without city or province, the bean's own city starts the area; with
							// no city at all, a bean not already final is set to -3.
							roughAddressArea = (new StringBuilder()).append(roughAddressArea).append(bean.getCity()).toString();
						} else
							if (bean.getLocType() != 0)
								bean.setLocType(-3);
				if (regeocode.getDistrict() != null && !regeocode.getDistrict().equals(""))
					roughAddressArea = (new StringBuilder()).append(roughAddressArea).append(regeocode.getDistrict()).toString();
				// An empty result keeps the area fillLocationBean stored earlier; a non-empty one
				// replaces it.
				if (roughAddressArea.equals(""))
					roughAddressArea = bean.getRoughAddressArea();
				else
					bean.setRoughAddressArea(roughAddressArea);
				// Rough address is area plus street when both exist, else the bean's earlier rough
				// address, else the formatted address, else the raw address from the fix.
				if (regeocode.getStreetNumber() != null && regeocode.getStreetNumber().getStreet() != null && !regeocode.getStreetNumber().getStreet().equals("") && roughAddressArea != null && !roughAddressArea.equals("")) {
					roughAddress = (new StringBuilder()).append(roughAddressArea).append(regeocode.getStreetNumber().getStreet()).toString();
					bean.setRoughAddress(roughAddress);
				} else
					if (bean.getRoughAddress() != null && !bean.getRoughAddress().equals(""))
						roughAddress = bean.getRoughAddress();
				if (roughAddress == null || roughAddress.equals("")) {
					if (regeocode.getFormatAddress() != null && !regeocode.getFormatAddress().equals("")) {
						roughAddress = regeocode.getFormatAddress();
					} else
						if (bean.getAddress() != null && !bean.getAddress().equals(""))
							roughAddress = bean.getAddress();
				}
				// A still-empty area is cut from the rough address up to the first of two marker
				// characters, trying the first marker then the second, else the whole rough
				// address; e.g. "AB" plus a marker plus "C" gives "AB".
				if (roughAddressArea == null || roughAddressArea.equals(""))
					if (roughAddress != null) {
						if (roughAddress.contains("\u533A"))
							roughAddressArea = roughAddress.substring(0, roughAddress.indexOf("\u533A"));
						else
							if (roughAddress.contains("\u53BF"))
								roughAddressArea = roughAddress.substring(0, roughAddress.indexOf("\u53BF"));
							else
								roughAddressArea = roughAddress;
					} else {
						roughAddressArea = roughAddress;
					}
				// Only non-empty values overwrite the session and stored preferences, so an empty
				// lookup leaves the previous address in place.
				if (roughAddress != null && !roughAddress.equals("")) {
					UserSession.address = roughAddress;
					WadoSharePreferencesHelper.getInstance(WadoApplication.getContext()).setLastLocationAddress(roughAddress);
				}
				if (roughAddressArea != null && !roughAddressArea.equals("")) {
					UserSession.roughAddress = roughAddressArea;
					WadoSharePreferencesHelper.getInstance(WadoApplication.getContext()).setLastLocationAddressArea(roughAddressArea);
				}
				// Answers the listener once with the enriched bean; the timeout and any later
				// result then find the slot empty.
				if (AmapLocator.pendingCallback != null) {
					AmapLocator.pendingCallback.onLocation(bean);
					AmapLocator.pendingCallback = null;
				}
			} else {
				// On failure the listener still gets the bean as the location listener left it,
				// with the locType set before the lookup.
				AppLogger.error(AmapLocator.logTag, (new StringBuilder()).append("onRegeocodeSearched, errorCode: ").append(errorCode).toString());
				if (AmapLocator.pendingCallback != null) {
					AmapLocator.pendingCallback.onLocation(bean);
					AmapLocator.pendingCallback = null;
				}
			}
		}

		/**
		 * Copies each field into the app's own address bean; the street number object is created
		 * only when the source has one and stays unset otherwise.
		 */
		private void copyAddress(GaodeRegeoCodeAddress geoAddress, RegeocodeAddress regeocode) {
			geoAddress.setCity(regeocode.getCity());
			geoAddress.setProvince(regeocode.getProvince());
			geoAddress.setAdCode(regeocode.getAdCode());
			geoAddress.setBuilding(regeocode.getBuilding());
			geoAddress.setCityCode(regeocode.getCityCode());
			geoAddress.setDistrict(regeocode.getDistrict());
			geoAddress.setFormatAddress(regeocode.getFormatAddress());
			geoAddress.setNeighborhood(regeocode.getNeighborhood());
			geoAddress.setTownship(regeocode.getTownship());
			if (regeocode.getStreetNumber() != null) {
				com.belratro.wado.common.mapapi.bean.GaodeRegeoCodeAddress.StreetNumber streetNumber = new com.belratro.wado.common.mapapi.bean.GaodeRegeoCodeAddress.StreetNumber();
				streetNumber.setDirection(regeocode.getStreetNumber().getDirection());
				streetNumber.setDistance(regeocode.getStreetNumber().getDistance());
				streetNumber.setNumber(regeocode.getStreetNumber().getNumber());
				streetNumber.setStreet(regeocode.getStreetNumber().getStreet());
				geoAddress.setStreetNumber(streetNumber);
			}
		}
	}
}
