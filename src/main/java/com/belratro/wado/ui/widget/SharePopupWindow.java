/*
 * PopupWindow subclass adding only TAG, the log tag ShareDialog uses for its share events.
 */
package com.belratro.wado.ui.widget;

import android.view.View;
import android.widget.PopupWindow;

public class SharePopupWindow extends PopupWindow {


    public SharePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    static final String TAG = SharePopupWindow.class.getSimpleName();
}
