package com.belratro.wado.common.mapapi;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.mapapi.bean.GaodeMapLocationBean;
import com.belratro.wado.common.mapapi.bean.GaodeRegeoCodeAddress;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;

final class AmapLocator$7
        implements OnGeocodeSearchListener {
    final GaodeMapLocationBean bean;

    AmapLocator$7(GaodeMapLocationBean gaodemaplocationbean) {
        super();
        bean = gaodemaplocationbean;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int errorCode) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int errorCode) {
        if (result != null && result.getRegeocodeAddress() != null && errorCode == AMapException.CODE_AMAP_SUCCESS) {
            RegeocodeAddress regeocode = result.getRegeocodeAddress();
            AppLogger.info(AmapLocator.logTag, (new StringBuilder()).append("regeocodeAddress:").append(AmapLocator.formatRegeocodeAddress(regeocode)).toString());
            GaodeRegeoCodeAddress geoAddress = new GaodeRegeoCodeAddress();
            copyAddress(geoAddress, regeocode);
            bean.setRegeoCodeAddress(geoAddress);
            String roughAddressArea = "";
            String roughAddress = "";
            if (regeocode.getCity() != null && !regeocode.getCity().equals("")) {
                roughAddressArea = (new StringBuilder()).append(roughAddressArea).append(regeocode.getCity()).toString();
                if (bean.getCity() == null || bean.getCity().equals("")) {
                    String addressName = regeocode.getCity();
                    addressName = addressName.replaceAll("[\u7701|\u5E02|\u533A|\u53BF]", "");
                    if (addressName != null && addressName.length() >= 20)
                        addressName = (new StringBuilder()).append(addressName.substring(0, 18)).append("..").toString();
                    bean.setCity(addressName);
                }
                bean.setLocType(0);
            } else
                if (regeocode.getProvince() != null && !regeocode.getProvince().equals("")) {
                    roughAddressArea = (new StringBuilder()).append(roughAddressArea).append(regeocode.getProvince()).toString();
                    if (bean.getCity() == null || bean.getCity().equals("")) {
                        String addressName = regeocode.getProvince();
                        addressName = addressName.replaceAll("[\u7701|\u5E02|\u533A|\u53BF]", "");
                        if (addressName != null && addressName.length() >= 20)
                            addressName = (new StringBuilder()).append(addressName.substring(0, 18)).append("..").toString();
                        bean.setCity(addressName);
                        bean.setLocType(0);
                    }
                } else
                    if (bean.getCity() != null && !bean.getCity().equals("")) {
                        roughAddressArea = (new StringBuilder()).append(roughAddressArea).append(bean.getCity()).toString();
                    } else
                        if (bean.getLocType() != 0)
                            bean.setLocType(-3);
            if (regeocode.getDistrict() != null && !regeocode.getDistrict().equals(""))
                roughAddressArea = (new StringBuilder()).append(roughAddressArea).append(regeocode.getDistrict()).toString();
            if (roughAddressArea.equals(""))
                roughAddressArea = bean.getRoughAddressArea();
            else
                bean.setRoughAddressArea(roughAddressArea);
            if (regeocode.getStreetNumber() != null && regeocode.getStreetNumber().getStreet() != null && !regeocode.getStreetNumber().getStreet().equals("") && roughAddressArea != null && !roughAddressArea.equals("")) {
                roughAddress = (new StringBuilder()).append(roughAddressArea).append(regeocode.getStreetNumber().getStreet()).toString();
                bean.setRoughAddress(roughAddress);
            } else
                if (bean.getRoughAddress() != null && !bean.getRoughAddress().equals(""))
                    roughAddress = bean.getRoughAddress();
            if (roughAddress == null || roughAddress.equals("")) {
                if (regeocode.getFormatAddress() != null && !regeocode.getFormatAddress().equals("")) {
                    roughAddress = regeocode.getFormatAddress();
                } else
                    if (bean.getAddress() != null && !bean.getAddress().equals(""))
                        roughAddress = bean.getAddress();
            }
            if (roughAddressArea == null || roughAddressArea.equals(""))
                if (roughAddress != null) {
                    if (roughAddress.contains("\u533A"))
                        roughAddressArea = roughAddress.substring(0, roughAddress.indexOf("\u533A"));
                    else
                        if (roughAddress.contains("\u53BF"))
                            roughAddressArea = roughAddress.substring(0, roughAddress.indexOf("\u53BF"));
                        else
                            roughAddressArea = roughAddress;
                } else {
                    roughAddressArea = roughAddress;
                }
            if (roughAddress != null && !roughAddress.equals("")) {
                UserSession.address = roughAddress;
                WadoSharePreferencesHelper.getInstance(WadoApplication.getContext()).setLastLocationAddress(roughAddress);
            }
            if (roughAddressArea != null && !roughAddressArea.equals("")) {
                UserSession.roughAddress = roughAddressArea;
                WadoSharePreferencesHelper.getInstance(WadoApplication.getContext()).setLastLocationAddress(roughAddressArea);
            }
            if (AmapLocator.pendingCallback != null) {
                AmapLocator.pendingCallback.onLocation(bean);
                AmapLocator.pendingCallback = null;
            }
        } else {
            AppLogger.error(AmapLocator.logTag, (new StringBuilder()).append("onRegeocodeSearched, errorCode: ").append(errorCode).toString());
            if (AmapLocator.pendingCallback != null) {
                AmapLocator.pendingCallback.onLocation(bean);
                AmapLocator.pendingCallback = null;
            }
        }
    }

    private void copyAddress(GaodeRegeoCodeAddress geoAddress, RegeocodeAddress regeocode) {
        geoAddress.setCity(regeocode.getCity());
        geoAddress.setProvince(regeocode.getProvince());
        geoAddress.setAdCode(regeocode.getAdCode());
        geoAddress.setBuilding(regeocode.getBuilding());
        geoAddress.setCityCode(regeocode.getCityCode());
        geoAddress.setDistrict(regeocode.getDistrict());
        geoAddress.setFormatAddress(regeocode.getFormatAddress());
        geoAddress.setNeighborhood(regeocode.getNeighborhood());
        geoAddress.setTownship(regeocode.getTownship());
        if (regeocode.getStreetNumber() != null) {
            com.belratro.wado.common.mapapi.bean.GaodeRegeoCodeAddress.StreetNumber streetNumber = new com.belratro.wado.common.mapapi.bean.GaodeRegeoCodeAddress.StreetNumber();
            streetNumber.setDirection(regeocode.getStreetNumber().getDirection());
            streetNumber.setDistance(regeocode.getStreetNumber().getDistance());
            streetNumber.setNumber(regeocode.getStreetNumber().getNumber());
            streetNumber.setStreet(regeocode.getStreetNumber().getStreet());
            geoAddress.setStreetNumber(streetNumber);
        }
    }
}
