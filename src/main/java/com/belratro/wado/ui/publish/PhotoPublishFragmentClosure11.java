/*
 * Turns a reverse-geocode result into the short address shown on the publish screen, and stores it
 * in the session and in preferences. It holds the fragment and the location bean that started the
 * lookup, and uses the bean's city only as a last fallback. A result is handled only while the
 * fragment's addressLoading flag is set, and forward-geocode callbacks are ignored.
 */
package com.belratro.wado.ui.publish;

import com.belratro.wado.R;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.mapapi.AmapLocator;
import com.belratro.wado.common.mapapi.bean.GaodeMapLocationBean;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.ui.widget.CustomToast;

class PhotoPublishFragmentClosure11 implements GeocodeSearch.OnGeocodeSearchListener {
	final PhotoPublishFragment fragment;
	final GaodeMapLocationBean bean;

	PhotoPublishFragmentClosure11(PhotoPublishFragment fragment, GaodeMapLocationBean bean) {
		super();
		this.fragment = fragment;
		this.bean = bean;
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// A result that arrives while addressLoading is false does nothing, not even a view reset.
		if(this.fragment.addressLoading) {
			this.fragment.resetAddressView();
			// Success needs a non-null result, a non-null address and the AMap success code;
			// anything else only shows the toast after the reset above.
			if(result != null && result.getRegeocodeAddress() != null && rCode == AMapException.CODE_AMAP_SUCCESS) {
				RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
				AppLogger.info(PhotoPublishFragment.TAG,
						"regeocodeAddress:" + AmapLocator.formatRegeocodeAddress(regeocodeAddress));
				// The address keeps a single part: the city, else the province, else the bean's
				// city, each used only when non-null and non-empty. For example, an empty city
				// with province "X" gives "X", and all three empty gives "", which leads to the
				// toast below.
				String newAddress = "";
				if(regeocodeAddress.getCity() != null && !regeocodeAddress.getCity().equals("")) {
					newAddress = newAddress + regeocodeAddress.getCity();
				} else if(regeocodeAddress.getProvince() != null &&
						!regeocodeAddress.getProvince().equals("")) {
					newAddress = newAddress + regeocodeAddress.getProvince();
				} else if(this.bean.getCity() != null && !this.bean.getCity().equals("")) {
					newAddress = newAddress + this.bean.getCity();
				}

				// District is preferred over township; when both are missing the report still goes
				// out with an empty value.
				String subLocality = "";
				if(regeocodeAddress.getDistrict() != null &&
						!regeocodeAddress.getDistrict().equals("")) {
					subLocality = regeocodeAddress.getDistrict();
				} else if(regeocodeAddress.getTownship() != null &&
						!regeocodeAddress.getTownship().equals("")) {
					subLocality = regeocodeAddress.getTownship();
				}

				String streetNumber = "";
				if(regeocodeAddress.getStreetNumber() != null &&
						regeocodeAddress.getStreetNumber().getStreet() != null &&
						!regeocodeAddress.getStreetNumber().getStreet().equals("")) {
					streetNumber = regeocodeAddress.getStreetNumber().getStreet();
				}

				if(!newAddress.equals("")) {
					this.fragment.address = newAddress;
					this.fragment.resetAddressView();
					UserSession.currentAddress = this.fragment.address;
					WadoSharePreferencesHelper.getInstance(WadoApplication
							.getAppContext()).setLastLocationAddress(this.fragment.address);
					// The report passes the session's current city, not the address just built,
					// and gives longitude before latitude.
					ConstellationUtils.reportUserActivity(UserSession.currentCity, subLocality,
							streetNumber, UserSession.longitude, UserSession.latitude);
				} else {
					this.fragment.resetAddressView();
					CustomToast.makeText(this.fragment.getActivity(), R.string.topic_can_not_location_address, 0).show();
				}
			} else {
				CustomToast.makeText(this.fragment.getActivity(), R.string.topic_can_not_location_address, 0).show();
			}
		}
	}
}
