/*
 * Marker event with no state, so the type is the only signal.
 */
package com.belratro.wado.common.Bus.event;

public class LoadMoreEvent {

    public LoadMoreEvent() {

    }

}
