package com.belratro.wado.common.Bus.event;

public class PoiSelectedEvent {

    public String streetAddress;
    public String poiName;
    public String district;
    public double latitude;
    public double longitude;
    public String city;

    public PoiSelectedEvent(String streetAddress, String poiName, String district, double latitude, double longitude, String city) {
        this.streetAddress = streetAddress;
        this.poiName = poiName;
        this.district = district;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }
}
