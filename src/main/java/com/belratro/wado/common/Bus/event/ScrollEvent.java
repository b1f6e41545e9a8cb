/*
 * Wraps one int position, set once by the constructor without checks.
 */
package com.belratro.wado.common.Bus.event;

public class ScrollEvent {

    public int position;

    public ScrollEvent(int position) {
        this.position = position;
    }
}
