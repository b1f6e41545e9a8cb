/*
 * Marker event without fields, so an instance conveys only its type.
 */
package com.belratro.wado.common.Bus.event;

public class ShareEvent {

    public ShareEvent() {

    }
}
