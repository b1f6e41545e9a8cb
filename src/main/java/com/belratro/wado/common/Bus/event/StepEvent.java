/*
 * Wraps one int step value given to the constructor.
 */
package com.belratro.wado.common.Bus.event;

public class StepEvent {

    public int step;

    public StepEvent(int step) {
        this.step = step;
    }
}
