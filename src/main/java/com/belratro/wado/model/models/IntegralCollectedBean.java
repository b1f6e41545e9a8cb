/*
 * Holds three long counts, collected, current and utmost, through plain accessors. No relation
 * between them is enforced, so current may exceed utmost.
 */
package com.belratro.wado.model.models;

public class IntegralCollectedBean {
    private long collected;
    private long current;
    private long utmost;

    public long getCollected() {
        return collected;
    }

    public long getCurrent() {
        return current;
    }

    public long getUtmost() {
        return utmost;
    }

    public void setCollected( long collected ) {
        this.collected = collected;
    }

    public void setCurrent( long current ) {
        this.current = current;
    }

    public void setUtmost( long utmost ) {
        this.utmost = utmost;
    }
}
