package com.belratro.wado.common.mapapi;

import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.mapapi.bean.GaodeMapLocationBean;
import com.belratro.wado.common.mapapi.bean.GaodeRegeoCodeAddress;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;

/** A {@link LocationResultListener} that hears a fix as plain values, or the error code when there is none. */
public abstract class AmapLocationListener implements LocationResultListener {

    public abstract void onError(int errorCode);

    public abstract void onLocation(double latitude, double longitude, String address, String province,
                                    String city, String district, String street);

    @Override
    public void onLocation(GaodeMapLocationBean location) {
        if (location == null || (location.getLocType() != 0 && location.getLocType() != 4)) {
            onError(location == null ? -1 : location.getErrorCode());
            return;
        }
        GaodeRegeoCodeAddress regeo = location.getRegeoCodeAddress();
        String province = regeo != null && regeo.getProvince() != null ? regeo.getProvince() : location.getProvince();
        String district = regeo != null && regeo.getDistrict() != null ? regeo.getDistrict() : location.getDistrict();
        String street = regeo != null && regeo.getStreetNumber() != null && regeo.getStreetNumber().getStreet() != null
                ? regeo.getStreetNumber().getStreet() : location.getRoad();
        String address = location.getAddress() != null ? location.getAddress() : regeo != null ? regeo.getFormatAddress() : null;
        // 定位成功：记为当前会话的位置（如 LoginActivity 的定位回调）
        UserSession.latitude = location.getLatitude();
        UserSession.longitude = location.getLongitude();
        UserSession.city = location.getCity();
        UserSession.locationReady = true;
        WadoSharePreferencesHelper.getInstance(WadoApplication.getAppContext()).setLastLocationCity(location.getCity());
        WadoSharePreferencesHelper.getInstance(WadoApplication.getAppContext()).setLastLocationLatitude(location.getLatitude());
        WadoSharePreferencesHelper.getInstance(WadoApplication.getAppContext()).setLastLocationLongitude(location.getLongitude());
        onLocation(location.getLatitude(), location.getLongitude(), address, province, location.getCity(), district, street);
    }
}
