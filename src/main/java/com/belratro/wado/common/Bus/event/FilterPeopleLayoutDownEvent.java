/*
 * Bus event with no data; PeopleFilterFragment's moveDown handler slides its layout back down.
 */
package com.belratro.wado.common.Bus.event;

public class FilterPeopleLayoutDownEvent {

    public FilterPeopleLayoutDownEvent() {
    }
}
