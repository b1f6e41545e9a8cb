/*
 * PopupWindow subclass that only forwards its constructor arguments; MenuPopupBuilder creates
 * these popups.
 */
package com.belratro.wado.ui.widget;

import android.view.View;
import android.widget.PopupWindow;

public class MenuPopupWindow extends PopupWindow {
    public MenuPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
}
