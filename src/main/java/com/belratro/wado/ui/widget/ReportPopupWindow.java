/*
 * A PopupWindow subclass with no behavior of its own; its constructor passes the content view,
 * size and focusability straight to PopupWindow.
 */
package com.belratro.wado.ui.widget;

import android.view.View;
import android.widget.PopupWindow;

/**
 * @describe:举报弹窗
 */
public class ReportPopupWindow extends PopupWindow {
    public ReportPopupWindow(View importantView, int width, int height,
                  boolean focusable){
        super(importantView,width,height,focusable);
    }
}
