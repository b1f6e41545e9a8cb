/*
 * Bus event that carries whether the filter mask is shown; the fragments here post it only with
 * false.
 */
package com.belratro.wado.common.Bus.event;

public class FilterPeopleShowMaskEvent {

    public boolean show;

    public FilterPeopleShowMaskEvent(boolean isShow) {
        this.show = isShow;
    }
}
