/*
 * Wraps an int tab value, and nothing checks it against a range.
 */
package com.belratro.wado.common.Bus.event;

public class TabEvent {
    public int tab;

    public TabEvent(int tab) {
        this.tab = tab;
    }
}
