/*
 * PopupWindow subclass handing content view, size and focusability unchanged to PopupWindow's
 * constructor.
 */
package com.belratro.wado.ui.widget;

import android.view.View;
import android.widget.PopupWindow;

public class CustomListPopupWindow extends PopupWindow {

    public CustomListPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);

    }
}
