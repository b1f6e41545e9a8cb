/*
 * Holds only a log tag taken from the class's simple name.
 */
package com.belratro.wado.ui.camera;

public class TagHolder {
    static final String TAG = TagHolder.class.getSimpleName();
}
