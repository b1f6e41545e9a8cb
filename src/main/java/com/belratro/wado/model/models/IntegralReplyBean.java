/*
 * Stores three long counts (current, replies and utmost) with plain accessors. Nothing ties them
 * together, so callers keep any limits themselves.
 */
package com.belratro.wado.model.models;

public class IntegralReplyBean {
    private long current;
    private long replies;
    private long utmost;

    public long getCurrent() {
        return current;
    }

    public long getReplies() {
        return replies;
    }

    public long getUtmost() {
        return utmost;
    }

    public void setCurrent( long current ) {
        this.current = current;
    }

    public void setReplies( long replies ) {
        this.replies = replies;
    }

    public void setUtmost( long utmost ) {
        this.utmost = utmost;
    }

}
