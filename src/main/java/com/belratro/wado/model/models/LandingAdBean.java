package com.belratro.wado.model.models;

public class LandingAdBean {

    private long adId;
    private String cover;
    private String value;

    public long getAdId() {
        return adId;
    }

    public String getCover() {
        return cover;
    }

    public String getValue() {
        return value;
    }
}
