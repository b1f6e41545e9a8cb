/*
 * Marker event without payload, built with no arguments.
 */
package com.belratro.wado.common.Bus.event;

public class DismissEvent {

    public DismissEvent() {

    }
}
