/*
 * Background task that restores the last saved city, address, address area and coordinates from
 * preferences into UserSession. Null or empty strings and coordinates equal to 0.0 leave the
 * session value as it was. Restored coordinates also become the anchor, so the location listener's
 * later comparison starts from the saved position rather than treating the anchor as unset. The
 * result is always 0.
 */
package com.belratro.wado.ui;

import android.os.AsyncTask;

import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;

class BaseActivity$MainActivity$9 extends AsyncTask<Void, Void, Integer> {
    final BaseActivity$MainActivity activity;

    BaseActivity$MainActivity$9(BaseActivity$MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        String address = WadoSharePreferencesHelper.getInstance(WadoApplication.getAppContext()).getLastLocationAddress();
        String addressArea = WadoSharePreferencesHelper.getInstance(WadoApplication.getAppContext()).getLastLocationAddressArea();
        double latitude = WadoSharePreferencesHelper.getInstance(WadoApplication.getAppContext()).getLastLocationLatitude();
        double longitude = WadoSharePreferencesHelper.getInstance(WadoApplication.getAppContext()).getLastLocationLongitude();
        String city = WadoSharePreferencesHelper.getInstance(WadoApplication.getAppContext()).getLastLocationCity();
        if (!(city == null || city.equals(""))) {
            UserSession.city = city;
        }
        if (!(address == null || address.equals(""))) {
            UserSession.address = address;
        }
        if (!(addressArea == null || addressArea.equals(""))) {
            UserSession.addressArea = addressArea;
        }
        // Each coordinate is checked on its own, so a saved latitude of 0.0 with a longitude of
        // 116.4 updates only longitude and its anchor.
        if (latitude != 0.0d) {
            UserSession.latitude = latitude;
            UserSession.anchorLatitude = latitude;
        }
        if (longitude != 0.0d) {
            UserSession.longitude = longitude;
            UserSession.anchorLongitude = longitude;
        }
        return Integer.valueOf(0);
    }
}
