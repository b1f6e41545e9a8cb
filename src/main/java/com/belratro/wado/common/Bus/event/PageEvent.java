/*
 * Wraps one int page, and zero or negative values are not rejected.
 */
package com.belratro.wado.common.Bus.event;

public class PageEvent {
    public int page;

    public PageEvent(int page) {
        this.page = page;
    }
}
