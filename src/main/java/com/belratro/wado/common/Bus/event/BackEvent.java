/*
 * Empty marker event, so subscribers match on its class, not on any data.
 */
package com.belratro.wado.common.Bus.event;

public class BackEvent {

    public BackEvent() {

    }
}
