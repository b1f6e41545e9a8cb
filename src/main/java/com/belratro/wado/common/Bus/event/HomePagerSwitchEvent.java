/*
 * Event carrying the index of the home pager page to switch to.
 */
package com.belratro.wado.common.Bus.event;

public class HomePagerSwitchEvent {
    public int pageIndex;

    public HomePagerSwitchEvent(int pageIndex) {
        this.pageIndex = pageIndex;
    }

}
