/*
 * Event carrying the new hidden state of the home fragment.
 */
package com.belratro.wado.common.Bus.event;

public class HomeFragmentHiddenChangeEvent {
    public boolean hidden;

    public HomeFragmentHiddenChangeEvent(boolean hidden) {
        this.hidden = hidden;
    }
}
