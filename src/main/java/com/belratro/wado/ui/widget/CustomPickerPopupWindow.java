/*
 * PopupWindow subclass whose constructor passes content view, size and focusability straight to
 * PopupWindow.
 */
package com.belratro.wado.ui.widget;

import android.view.View;
import android.widget.PopupWindow;

public class CustomPickerPopupWindow extends PopupWindow
{
	public CustomPickerPopupWindow(View contentView, int width, int height, boolean focusable) {
		super(contentView, width, height, focusable);
    }
}
