/*
 * Sends main screen requests (user settings, location, active city, push alias) to a data source
 * and reacts to MainActivity results from the main bus by their tab number: tab 1 carries
 * settings, tab 2 the push alias outcome and tab 3 the city change. City, alias and user id are
 * kept in fields when a request is made because the result handler needs them afterwards.
 */
package com.belratro.wado.presenters.main;

import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.main.MainActivity;
import com.belratro.wado.common.Bus.event.ModifyPersonalDataEvent;
import com.belratro.wado.common.Bus.event.ShowLaunchTopicGuideEvent;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.common.push.JpushUtil;
import com.belratro.wado.model.cache.BeanCacheHelper;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.model.datasource.main.MainActivityDataSource;
import com.belratro.wado.model.datasource.main.MainActivityDataSourceImpl;
import com.belratro.wado.views.main.MainActivityView;
import com.squareup.otto.Subscribe;

public class MainActivityPresenterImpl implements MainActivityPresenter {
	
	private MainActivityView view;
	private MainActivityDataSource dataSource;
	private static final String TAG = MainActivityPresenterImpl.class
			.getSimpleName();
	private String city;
	/**
	 * Counts tab 2 failures and is never reset; after the third failure no retry or fallback
	 * happens.
	 */
	private int pushCount = 0;
	private String pushAlias;
	
	private long userId;

	public MainActivityPresenterImpl(MainActivityView view) {
		attachView(view);
		
		dataSource = new MainActivityDataSourceImpl();
	}

	@Override
	public void detach() {
		BusProvider.getMainBus().unregister(this);
		view = null;
	}

	@Override
	public void fetchUserInfo(long usercId) {
		dataSource.loadUserSettings(usercId);
	}

	@Override
	public void updateUserInfo(long userId, String params) {
		dataSource.updateSettings(userId, params);
	}

	public void attachView(MainActivityView view) {
		this.view = view;
		BusProvider.getMainBus().register(this);
	}
	
	@Override
	public void updateGeoLocation(){
		WDLog.debug(TAG, "updateUserGeoLocation");
		// No location is sent without a login token.
		if(WadoApplication.getInstance().getToken() == null || WadoApplication.getInstance().getToken().equals("")){
			return;
		}
		
		double latitude = -1;
		double longitude = -1;
		// Memory first, then the last stored location; only positive values count, so with neither
		// both stay -1.
		if(GlobalUserInfo.latitude > 0 && GlobalUserInfo.longitude > 0){
			latitude = GlobalUserInfo.latitude;
			longitude = GlobalUserInfo.longitude;
		}else{
			if(WadoSharePreferencesHelper.getInstance(WadoApplication.getInstance()).getLastLocationLatitude() > 0
					&& WadoSharePreferencesHelper.getInstance(WadoApplication.getInstance()).getLastLocationLongitude() > 0){
				latitude = WadoSharePreferencesHelper.getInstance(WadoApplication.getInstance()).getLastLocationLatitude();
				longitude = WadoSharePreferencesHelper.getInstance(WadoApplication.getInstance()).getLastLocationLongitude();
			}
		}
		long user_info_id = -1;
		// The user info id is sent only with a known location and loaded user info; otherwise -1.
		if(latitude > 0 && longitude > 0 && GlobalUserInfo.getUserInfo() != null){
			user_info_id = GlobalUserInfo.getUserInfo().getUserInfoId() ;
		}
		dataSource.updateLocation(user_info_id , city , 
				latitude , longitude);
	}
	
	@Override
	public void changeActiveCity(long userId, String city){
		boolean hasChange = false;
		if(city == null || city.equals("")){
			return;
		}
		WDLog.debug(TAG, "getChangeUserActiveCity : " + WadoSharePreferencesHelper.getInstance(WadoApplication.context).getChangeUserActiveCity() + ",city : " + city);
		// A recorded change for the current user id suppresses any request, whatever the city; a
		// missing or different user sends one. Example: stored id 42, user 42, new city differs:
		// nothing is sent.
		if(WadoSharePreferencesHelper.getInstance(WadoApplication.context).getChangeUserActiveCity() != -1){
			if(GlobalUserInfo.getUserInfo() == null || GlobalUserInfo.getUserInfo().getUserInfoId() != WadoSharePreferencesHelper.getInstance(WadoApplication.context).getChangeUserActiveCity()){
				hasChange = true;
			}
		}else{
			// With no record, a request is sent when the user's city is unknown or differs; a
			// matching city is recorded as done for this user.
			if(GlobalUserInfo.getUserInfo() != null && GlobalUserInfo.getUserInfo().getCity() != null){
				if(!city.equals(GlobalUserInfo.getUserInfo().getCity())){
					hasChange = true;
				}else{
					WadoSharePreferencesHelper.getInstance(WadoApplication.context).setChangeUserActiveCity(GlobalUserInfo.getUserInfo().getUserInfoId());
				}
			}else{
				hasChange = true;
			}
		}
		if(hasChange){
			// Kept for the tab 3 handler and for later location updates.
			this.city = city;
			dataSource.changeCity(userId, city);
		}
	}

	@Subscribe
	public void onMainActivityReceive(MainActivity result) {
		if(result == null){
			return;
		}
		
		if (view == null || !view.isActive())
			return;

		if (result.error == null) {
			if (result.tab == 1) {
				if (result.settings == null) {
					view.showMainTab();
				} else if ((result.settings.getVersion()!=null && !result.settings.getVersion().equals("")&&!result.settings.getVersion().equals("null")?Integer.parseInt(result.settings.getVersion()):10000) < 20000) {
					view.showMainTab();
				} else{
					WadoSharePreferencesHelper
					.getInstance(WadoApplication.context)
					.setIsFirstRecommendVip(false, GlobalUserInfo.getUserInfo().getUserInfoId());
					BusProvider.getMainBus().post(new ShowLaunchTopicGuideEvent(false));
				}
			} else if (result.tab == 2) {
				JpushUtil.setAlias(WadoApplication.context, pushAlias);
				JpushUtil.setTag(WadoApplication.context, "all");
			}else if (result.tab == 3) {
				// Updates the in-memory user, its cache entry and the change record, then tells
				// subscribers the city field changed.
				GlobalUserInfo.getUserInfo().setCity(city);
				BeanCacheHelper.putBean(GlobalUserInfo.getUserInfo(), "bean_personal_info", -1L);
				WadoSharePreferencesHelper.getInstance(WadoApplication.getInstance())
						.setChangeUserActiveCity(
								GlobalUserInfo.getUserInfo().getUserInfoId());
				BusProvider.getMainBus().post(
						new ModifyPersonalDataEvent("city", city));
			}
		} else {
			if(result.tab == 2){
				// retry twice, then set the alias locally anyway
				pushCount ++;
				// Example: failures one and two resend through setPushAlias; the third sets the
				// alias and tag locally through JpushUtil without the server.
				if(pushCount < 3){
					setPushAlias(userId, pushAlias);
				}
				if(pushCount == 3){
					JpushUtil.setAlias(WadoApplication.context, pushAlias);
					JpushUtil.setTag(WadoApplication.context, "all");
				}
			}else{
				// Errors from tabs other than 2 go to the view.
				view.showError(result.error.getMessage());
			}
		}
	}
	
	@Override
	public void setPushAlias(long userId,String alias){
		// Saved before the request so the tab 2 handler can retry with the same values or set them
		// locally.
		this.pushAlias = alias;
		this.userId = userId;
		dataSource.deleteAlias2(userId);
		
	}
}
