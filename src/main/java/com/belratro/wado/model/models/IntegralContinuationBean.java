/*
 * Carries three long values (continuation, current and utmost) that default to 0. The setters
 * accept any value, including negatives, without checks.
 */
package com.belratro.wado.model.models;

public class IntegralContinuationBean {
    private long continuation;
    private long current;
    private long utmost;

    public long getContinuation() {
        return continuation;
    }

    public long getCurrent() {
        return current;
    }

    public long getUtmost() {
        return utmost;
    }

    public void setContinuation( long continuation ) {
        this.continuation = continuation;
    }

    public void setCurrent( long current ) {
        this.current = current;
    }

    public void setUtmost( long utmost ) {
        this.utmost = utmost;
    }

}
