/*
 * Event carrying the tab index whose hot category may need a refresh.
 */
package com.belratro.wado.common.Bus.event;

public class HotCategoryRefreshIfNeedEvent {
    public int tabIndex;

    public HotCategoryRefreshIfNeedEvent(int tabIndex){
        this.tabIndex = tabIndex;
    }
}
