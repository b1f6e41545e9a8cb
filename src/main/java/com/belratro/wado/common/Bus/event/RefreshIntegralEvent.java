/*
 * Event for the integral value. The empty constructor sets reset to true, while the other carries
 * a new integral and leaves reset false.
 */
package com.belratro.wado.common.Bus.event;

public class RefreshIntegralEvent {
    public boolean reset;
    public long integral;

    public RefreshIntegralEvent() {
        reset = true;
    }

    public RefreshIntegralEvent(long integral) {
        this.integral = integral;
    }
}
