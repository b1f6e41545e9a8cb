/*
 * Carries a single boolean flag supplied at construction and publicly writable afterwards.
 */
package com.belratro.wado.common.Bus.event;

public class FlagChangedEvent {

    public boolean flag;

    public FlagChangedEvent(boolean flag) {
        this.flag = flag;
    }
}
