package com.belratro.wado.common.mapapi;

import android.os.Handler;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.belratro.wado.UserSession;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.mapapi.bean.GaodeMapLocationBean;

final class AmapLocator$1
        implements AMapLocationListener {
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
                    fillLocationBean(curLoc, location);
                    curLoc.setNeedAddressQuery(true);
                    curLoc.setLocType(-3);
                    AmapLocator.needAddressQuery = true;
                }
        if (AmapLocator.needAddressQuery)
            AmapLocator.resolveAddress(curLoc);
        else
            if (AmapLocator.pendingCallback != null) {
                AmapLocator.pendingCallback.onLocation(curLoc);
                AmapLocator.pendingCallback = null;
            }
        (new Handler()).postDelayed(new AmapLocator$1$1(this), 400L);
    }

    AmapLocator$1() {
        super();
    }
}
