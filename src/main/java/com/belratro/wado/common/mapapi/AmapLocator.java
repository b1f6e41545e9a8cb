package com.belratro.wado.common.mapapi;

import android.content.Context;
import android.os.Handler;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.belratro.wado.common.image.HttpGetTask;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.mapapi.bean.GaodeMapLocationBean;
import com.belratro.wado.model.cache.BeanCache;

public class AmapLocator {
	static final String logTag = AmapLocator.class.getSimpleName();
	
	static AMapLocationClient locationClient = null;
	
	static long lastRequestTime = 0;
	static Context appContext;
	static boolean needAddressQuery = false;
	static GaodeMapLocationBean lastLocation;
	static LocationResultListener pendingCallback;
	
	private static long lastLocationTime;
	private static GeocodeSearch geocodeSearch;
	
	private static AMapLocationListener locationListener = new AmapLocator$1();
	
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
		return longitude < 72.004 || longitude > 137.8347 || latitude < 18.1778 || latitude > 55.8271;
	}
	
	public static boolean isEmptyOrChina(String country) {
		return country == null || country.trim().equals("") || country.equals("中国");
	}
	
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

	public static void cacheLocation(GaodeMapLocationBean locationBean) {
		lastLocation = locationBean;
		lastLocationTime = System.currentTimeMillis();
		BeanCache.putBean(locationBean, "bean_location_gaode", -1L);
	}

	public static void reverseGeocodeViaGoogle(final GaodeMapLocationBean bean, final ResultCallback<String> callback) {
		String url = "https://maps.googleapis.com/maps/api/geocode/json?latlng="
				+ bean.getLatitude() + ","
				+ bean.getLongitude()
				+ "&sensor=false";

		HttpGetTask googleApiTask = new HttpGetTask(url, new AmapLocator$6(bean, callback));
		googleApiTask.execute();
	}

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

	private static void restoreCachedLocation() {
		GaodeMapLocationBean cachedLocation = BeanCache.getBean("bean_location_gaode", GaodeMapLocationBean.class);
		if (cachedLocation != null) {
			lastLocation = cachedLocation;
			lastLocationTime = BeanCache.getLong("bean_location_gaode");
		}
	}

	// delivers a timeout result unless a newer request has been started meanwhile
	private static void scheduleTimeout(final long requestTime, int timeoutMillis, final boolean resolveAddress) {
		if (timeoutMillis < 10000) {
			timeoutMillis = 10000;
		}

		new Handler().postDelayed(new AmapLocator$2(requestTime), timeoutMillis);
	}

	public static void init(Context context){
		appContext = context;

		if(locationClient == null){
			locationClient = new AMapLocationClient(context);
			configureClient();
			restoreCachedLocation();
		}
	}

	public static void requestLocation(LocationResultListener resultListener) {
		long requestTime = System.currentTimeMillis();
		lastRequestTime = requestTime;
		pendingCallback = resultListener;
		needAddressQuery = false;

		scheduleTimeout(requestTime, 10000, false);

		new AmapLocator$3().execute();
	}

	public static void requestLocationWithTimeout(LocationResultListener resultListener, int timeoutMillis) {
		long requestTime = System.currentTimeMillis();
		lastRequestTime = requestTime;
		pendingCallback = resultListener;
		needAddressQuery = false;
		if (timeoutMillis < 5000) {
			timeoutMillis = 5000;
		}

		scheduleTimeout(requestTime, timeoutMillis, false);

		new AmapLocator$4().execute();
	}

	public static void requestLocationWithAddressQuery(LocationResultListener resultListener, boolean resolveAddress) {
		long requestTime = System.currentTimeMillis();
		lastRequestTime = requestTime;
		pendingCallback = resultListener;
		needAddressQuery = resolveAddress;

		int timeoutMillis = 20000;
		scheduleTimeout(requestTime, timeoutMillis, resolveAddress);

		new AmapLocator$5().execute();
	}
	
	static void resolveAddress(GaodeMapLocationBean location) {
		if (isOutsideChina(location.getLatitude(), location.getLongitude())
				|| !isEmptyOrChina(location.getCountry())) {
			reverseGeocodeViaGoogle(location, null);
		} else {
			reverseGeocode(location);
		}
	}
	
	private static void reverseGeocode(final GaodeMapLocationBean location) {
		if (geocodeSearch == null) {
			geocodeSearch = new GeocodeSearch(appContext);
		}
		
		geocodeSearch.setOnGeocodeSearchListener(new AmapLocator$7(location));
		
		LatLonPoint latLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 3000, GeocodeSearch.AMAP);
		
		geocodeSearch.getFromLocationAsyn(query);
	}
}
