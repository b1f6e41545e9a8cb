/*
 * Field-less event class created through a no-argument constructor.
 */
package com.belratro.wado.common.Bus.event;

public class LogoutEvent {

    public LogoutEvent() {

    }
}
