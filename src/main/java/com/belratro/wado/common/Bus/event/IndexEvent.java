/*
 * Wraps one int index, and nothing checks its bounds on construction.
 */
package com.belratro.wado.common.Bus.event;

public class IndexEvent {
    public int index;

    public IndexEvent(int index) {
        this.index = index;
    }
}
