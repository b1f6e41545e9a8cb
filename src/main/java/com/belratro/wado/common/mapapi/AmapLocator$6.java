package com.belratro.wado.common.mapapi;

import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.image.JsonCallback;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.mapapi.bean.GaodeMapLocationBean;
import com.belratro.wado.common.mapapi.bean.GaodeRegeoCodeAddress;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;

import org.json.JSONArray;
import org.json.JSONObject;

final class AmapLocator$6
        implements JsonCallback {
    final GaodeMapLocationBean bean;
    final ResultCallback callback;

    AmapLocator$6(GaodeMapLocationBean gaodemaplocationbean, ResultCallback resultcallback) {
        super();
        bean = gaodemaplocationbean;
        callback = resultcallback;
    }

    @Override
    public void onResult(JSONObject result) {
        AppLogger.info(AmapLocator.logTag, (new StringBuilder()).append("result json: ").append(result).toString());
        try {
            JSONArray locResult = result.getJSONArray("results");
            String address = ((JSONObject) locResult.get(0)).getString("formatted_address");
            if (address == null || address.equals("")) {
                if (AmapLocator.pendingCallback != null) {
                    if (bean.getLocType() != 0)
                        bean.setLocType(-3);
                    AmapLocator.pendingCallback.onLocation(bean);
                    AmapLocator.pendingCallback = null;
                }
                if (callback != null)
                    callback.onSuccess(null);
            } else {
                UserSession.address = address;
                UserSession.roughAddress = address;
                WadoSharePreferencesHelper.getInstance(WadoApplication.getContext()).setLastLocationAddress(address);
                WadoSharePreferencesHelper.getInstance(WadoApplication.getContext()).setLastLocationAddress(address);
                String parts[] = address.split(",");
                if (parts.length > 2) {
                    if (parts[2] != null && !parts[2].equals("")) {
                        String city = parts[2];
                        if (city != null && city.length() >= 20)
                            city = (new StringBuilder()).append(city.substring(0, 18)).append("..").toString();
                        UserSession.city = city;
                    }
                } else {
                    String city = address;
                    if (city.length() >= 20)
                        city = (new StringBuilder()).append(city.substring(0, 18)).append("..").toString();
                    UserSession.city = city;
                }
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
