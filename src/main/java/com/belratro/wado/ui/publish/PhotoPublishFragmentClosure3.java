/*
 * Handles an address lookup that returns one string. It stores the address in the fragment, the
 * session and preferences, and derives the session's current city from it. An error or an empty
 * result resets the address view and shows a toast.
 */
package com.belratro.wado.ui.publish;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.mapapi.ResultCallback;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.ui.widget.CustomToast;

class PhotoPublishFragmentClosure3 implements ResultCallback<String> {
	final PhotoPublishFragment fragment;

	PhotoPublishFragmentClosure3(PhotoPublishFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onError(Exception e) {
		this.fragment.resetAddressView();
		CustomToast.makeText(this.fragment.getActivity(), R.string.topic_can_not_location_address, 0).show();
	}

	@Override
	public void onSuccess(String gAddress) {
		this.fragment.resetAddressView();
		if(gAddress != null && !gAddress.equals("")) {
			this.fragment.address = gAddress;
			this.fragment.resetAddressView();
			UserSession.currentAddress = gAddress;
			WadoSharePreferencesHelper.getInstance(WadoApplication.getAppContext())
					.setLastLocationAddress(gAddress);
			UserSession.fullAddress = gAddress;
			WadoSharePreferencesHelper.getInstance(WadoApplication.getAppContext())
					.setLastLocationAddress(gAddress);
			// The city is the second comma-separated part when there is more than one
			String[] arr = gAddress.split(",");
			// split drops trailing empty strings. "A,B,C" gives city "B" and "A" gives "A". "A,"
			// splits into one part, so the whole "A," becomes the city. "A,,C" has an empty second
			// part and leaves currentCity unchanged.
			if(arr.length > 1) {
				String city = arr[1];
				if(city != null && !city.equals("")) {
					UserSession.currentCity = city;
				}
			} else {
				UserSession.currentCity = gAddress;
			}
		} else {
			CustomToast.makeText(this.fragment.getActivity(), R.string.topic_can_not_location_address, 0).show();
		}
	}
}
