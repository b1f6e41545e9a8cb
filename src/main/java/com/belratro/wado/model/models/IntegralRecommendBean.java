/*
 * Holds three long counts, current, recommend and utmost, via plain accessors. No bounds are kept
 * between them, so any combination can be stored.
 */
package com.belratro.wado.model.models;

public class IntegralRecommendBean {
    private long current;
    private long recommend;
    private long utmost;

    public long getCurrent() {
        return current;
    }

    public long getRecommend() {
        return recommend;
    }

    public long getUtmost() {
        return utmost;
    }

    public void setCurrent( long current ) {
        this.current = current;
    }

    public void setRecommend( long recommend ) {
        this.recommend = recommend;
    }

    public void setUtmost( long utmost ) {
        this.utmost = utmost;
    }

}
