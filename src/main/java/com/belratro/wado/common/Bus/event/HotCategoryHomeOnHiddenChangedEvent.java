/*
 * Event carrying the new hidden state of the hot category home.
 */
package com.belratro.wado.common.Bus.event;

public class HotCategoryHomeOnHiddenChangedEvent {
    public boolean hidden;
    public HotCategoryHomeOnHiddenChangedEvent(boolean hidden){
        this.hidden = hidden;
    }
}
