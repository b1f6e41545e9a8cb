/*
 * Callback that receives a word together with its integer index.
 */
package com.belratro.wado.ui.publish;

public interface WordSelectListener {
    public void onWordSelected(int index, String word);
}
