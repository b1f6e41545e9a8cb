/*
 * Wraps one int value chosen at construction, with no range enforced.
 */
package com.belratro.wado.common.Bus.event;

public class SelectEvent {
    public int value;

    public SelectEvent(int value) {
        this.value = value;
    }
}
