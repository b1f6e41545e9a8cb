/*
 * Handles a location fix for the publish screen. It decides whether the fix needs reverse
 * geocoding, keeps the session's current and last-reported coordinates up to date, and saves the
 * current ones to preferences. Fixes of types 0, 4 or -3 are used as they are. Any other type
 * takes the session's stored coordinates instead, or, when there are none, ends in an address
 * reset and a toast.
 */
package com.belratro.wado.ui.publish;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.mapapi.LocationResultListener;
import com.belratro.wado.common.mapapi.bean.GaodeMapLocationBean;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.ui.BaseActivity$MainActivity;
import com.belratro.wado.ui.widget.CustomToast;

class PhotoPublishFragmentClosure10 implements LocationResultListener {
	final PhotoPublishFragment fragment;

	PhotoPublishFragmentClosure10(PhotoPublishFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onLocation(GaodeMapLocationBean location) {
		// Other location types fall back to the last stored coordinates
		if(location.getLocType() != 0 && location.getLocType() != 4 && location.getLocType() != -
				3) {
			// Both stored values must be non-zero; a stored point with either coordinate exactly
			// 0.0 counts as no location.
			if(UserSession.latitude != 0.0 && UserSession.longitude != 0.0) {
				location.setLatitude(UserSession.latitude);
				location.setLongitude(UserSession.longitude);
				// The bean, now carrying the stored coordinates, goes to access$5600; the session
				// and preferences stay unchanged in this branch.
				PhotoPublishFragment.access$5600(this.fragment, location);
			} else {
				this.fragment.resetAddressView();
				CustomToast.makeText(WadoApplication.getAppContext(), R.string.topic_can_not_location_address, 1).show();
			}
		} else {
			// needReverseGeoCode compares the session's previous coordinates with the new fix, so
			// it must run before those session values are overwritten below.
			if(this.fragment.needReverseGeoCode(UserSession.latitude, UserSession.longitude, location
					.getLatitude(), location.getLongitude())) {
				PhotoPublishFragment.access$5600(this.fragment, location);
			} else {
				this.fragment.updateCurrentAddress();
				this.fragment.resetAddressView();
			}

			// && binds tighter than ||, so the last-reported point is replaced when it is still
			// 0.0,0.0 or when getDistance to the new fix exceeds 5.0. For example, the first fix
			// after both last values are 0.0 always updates them and calls updateGeoLocation.
			if(UserSession.lastLatitude == 0.0 && UserSession.lastLongitude == 0.0
					|| ConstellationUtils.getDistance(UserSession.lastLatitude,
					UserSession.lastLongitude, location.getLatitude(), location.getLongitude()) > 5.0) {
				UserSession.lastLatitude = location.getLatitude();
				UserSession.lastLongitude = location.getLongitude();
				BaseActivity$MainActivity.getInstance().updateGeoLocation();
			}

			// Every fix of an accepted type is stored here, whether or not geocoding or the
			// last-reported update ran.
			UserSession.latitude = location.getLatitude();
			UserSession.longitude = location.getLongitude();
			WadoSharePreferencesHelper.getInstance(WadoApplication.getAppContext())
					.setLastLocationLatitude(location.getLatitude());
			WadoSharePreferencesHelper.getInstance(WadoApplication.getAppContext())
					.setLastLocationLongitude(location.getLongitude());
		}
	}
}
