/*
 * Callback interface with two hooks, onStart2 and onStop, for implementers.
 */
package com.belratro.wado.ui.widget;

public interface ActionListener {
    public void onStart2();

    public void onStop();
}
