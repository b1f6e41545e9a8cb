package com.belratro.wado.common.mapapi.bean;

/**
 * A location fix from the Amap SDK, cached as json under "bean_location_gaode".
 * locType: 0 located, 4 the last fix reused, -3 coordinates without an address, -1 failed (also before any fix).
 */
public class GaodeMapLocationBean {
    private int locType = -1;
    private boolean needAddressQuery;
    private double latitude;
    private double longitude;
    private String country;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String adCode;
    private String road;
    private String address;
    private String roughAddressArea;
    private String roughAddress;
    private String locationDetail;
    private int locationType;
    private String provide;
    private long time;
    private int errorCode;
    private String errorInfo;
    private GaodeRegeoCodeAddress regeoCodeAddress;

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public void setNeedAddressQuery(boolean needAddressQuery) {
        this.needAddressQuery = needAddressQuery;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRoughAddressArea() {
        return roughAddressArea;
    }

    public void setRoughAddressArea(String roughAddressArea) {
        this.roughAddressArea = roughAddressArea;
    }

    public String getRoughAddress() {
        return roughAddress;
    }

    public void setRoughAddress(String roughAddress) {
        this.roughAddress = roughAddress;
    }

    public void setLocationDetail(String locationDetail) {
        this.locationDetail = locationDetail;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public void setProvide(String provide) {
        this.provide = provide;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public GaodeRegeoCodeAddress getRegeoCodeAddress() {
        return regeoCodeAddress;
    }

    public void setRegeoCodeAddress(GaodeRegeoCodeAddress regeoCodeAddress) {
        this.regeoCodeAddress = regeoCodeAddress;
    }
}
