/*
 * Receives a location fix and writes it into the shared UserSession state. Types 0 and 4 count as
 * usable: they update coordinates, anchor and city, persist them and report city, district and
 * street. Type -3 updates only coordinates. Any other type changes nothing. Both of those report
 * with the last known city, after a confirm dialog when the network type is 0.
 */
package com.belratro.wado.ui;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.mapapi.LocationResultListener;
import com.belratro.wado.common.mapapi.bean.GaodeMapLocationBean;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;

class BaseActivity$MainActivity$13 implements LocationResultListener {
    final BaseActivity$MainActivity activity;

    BaseActivity$MainActivity$13(BaseActivity$MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocation(GaodeMapLocationBean locationBean) {
        if (locationBean.getLocType() == 0 || locationBean.getLocType() == 4) {
            // The anchor resets when unset (both coordinates exactly 0.0) or when the fix is more
            // than 5.0 away by getDistance; e.g. with no anchor, the first fix becomes the anchor,
            // and later fixes within 5.0 leave it in place.
            if ((UserSession.anchorLatitude == 0.0d && UserSession.anchorLongitude == 0.0d) || ConstellationUtils.getDistance(UserSession.anchorLatitude, UserSession.anchorLongitude, locationBean.getLatitude(), locationBean.getLongitude()) > 5.0d) {
                UserSession.anchorLatitude = locationBean.getLatitude();
                UserSession.anchorLongitude = locationBean.getLongitude();
            }
            UserSession.latitude = locationBean.getLatitude();
            UserSession.longitude = locationBean.getLongitude();
            UserSession.city = locationBean.getCity();
            // Only this branch sets the ready flag; other fix types leave it as it was.
            UserSession.locationReady = true;
            // These saved values are what BaseActivity$MainActivity$9 reads back to seed the
            // session on a later start.
            WadoSharePreferencesHelper.getInstance(WadoApplication.getAppContext()).setLastLocationCity(locationBean.getCity());
            WadoSharePreferencesHelper.getInstance(WadoApplication.getAppContext()).setLastLocationLatitude(locationBean.getLatitude());
            WadoSharePreferencesHelper.getInstance(WadoApplication.getAppContext()).setLastLocationLongitude(locationBean.getLongitude());
            ConstellationUtils.uploadStartupStatistics(locationBean.getCity());
            this.activity.saveUserSetting(locationBean.getCity());
            String district = "";
            String street = "";
            // District falls back from the reverse-geocoded district to the fix's own district to
            // the reverse-geocoded township, skipping null or empty values; if all three are
            // missing it stays empty.
            if (locationBean.getRegeoCodeAddress() != null && locationBean.getRegeoCodeAddress().getDistrict() != null && !locationBean.getRegeoCodeAddress().getDistrict().equals("")) {
                district = locationBean.getRegeoCodeAddress().getDistrict();
            } else if (locationBean.getDistrict() != null && !locationBean.getDistrict().equals("")) {
                district = locationBean.getDistrict();
            } else if (!(locationBean.getRegeoCodeAddress() == null || locationBean.getRegeoCodeAddress().getTownship() == null || locationBean.getRegeoCodeAddress().getTownship().equals(""))) {
                district = locationBean.getRegeoCodeAddress().getTownship();
            }
            // Street prefers the reverse-geocoded street; only when that chain is null or empty is
            // the fix's road used, otherwise it stays empty.
            if (locationBean.getRegeoCodeAddress() == null || locationBean.getRegeoCodeAddress().getStreetNumber() == null || locationBean.getRegeoCodeAddress().getStreetNumber().getStreet() == null || locationBean.getRegeoCodeAddress().getStreetNumber().getStreet().equals("")) {
                if (!(locationBean.getRoad() == null || locationBean.getRoad().equals(""))) {
                    street = locationBean.getRoad();
                }
            } else {
                street = locationBean.getRegeoCodeAddress().getStreetNumber().getStreet();
            }
            ConstellationUtils.reportUserActivity(locationBean.getCity(), district, street, UserSession.longitude, UserSession.latitude);
        } else if (locationBean.getLocType() == -3) {
            if (WadoApplication.getNetworkType() == 0) {
                this.activity.showConfirmDialog(R.string.msg_wifi_dont_support, R.string.msg_wifi_dont_support_descripe);
            }
            // City, anchor and preferences are not touched, so the report pairs the new position
            // with the previous city.
            UserSession.latitude = locationBean.getLatitude();
            UserSession.longitude = locationBean.getLongitude();
            ConstellationUtils.reportUserActivity(UserSession.city, "", "", UserSession.longitude, UserSession.latitude);
        } else {
            if (WadoApplication.getNetworkType() == 0) {
                this.activity.showConfirmDialog(R.string.msg_wifi_dont_support, R.string.msg_wifi_dont_support_descripe);
            }
            // No session value changes here; the report repeats the last known city and position.
            ConstellationUtils.reportUserActivity(UserSession.city, "", "", UserSession.longitude, UserSession.latitude);
        }
    }
}
