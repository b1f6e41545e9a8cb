/*
 * Pairs an int index with a String text, neither of which is validated or null-checked.
 */
package com.belratro.wado.common.Bus.event;

public class IndexedTextEvent {
    public int index;
    public String text;

    public IndexedTextEvent(int index, String text) {
        this.index = index;
        this.text = text;
    }
}
