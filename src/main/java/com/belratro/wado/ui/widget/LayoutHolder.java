/*
 * Plain holder of a container view, selection flag and tag.
 */
package com.belratro.wado.ui.widget;

import android.view.ViewGroup;

class LayoutHolder {
    public ViewGroup container;
    public boolean selected;
    public Object tag;

    private LayoutHolder() {
    }
}
