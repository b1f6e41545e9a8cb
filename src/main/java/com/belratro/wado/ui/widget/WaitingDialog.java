/*
 * Shows a full-screen transparent overlay holding a progress view by adding an inflated layout
 * straight to the WindowManager. The constructor inflates the view and builds the window
 * parameters once. show adds the view and dismiss removes it, and both swallow any exception the
 * window manager throws.
 */
package com.belratro.wado.ui.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.nineoldandroids.view.ViewHelper;

/**
 * 等待框
 */
public class WaitingDialog {

    private View dialogView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View anchorView;
    private View progressView;

    public WaitingDialog(Context context, View anchor) {
        anchorView = anchor;

        LayoutInflater factory = LayoutInflater.from(context);
        // Inflated with no parent because the view becomes the root of its own window.
        dialogView = factory.inflate(R.layout.view_dialog_waiting, null);
        progressView = dialogView.findViewById(R.id.pb_refresh);

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // With MATCH_PARENT size this lets the overlay cover the whole screen.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.format = PixelFormat.TRANSPARENT;

        if (anchorView != null) {
            // 将进度条移到锚点视图的中心位置
            int [] location = new int [2];
            anchor.getLocationInWindow(location);
            // With screenHeight 1920 and an anchor 600 high whose top is at y 400, the offset is
            // -660 and the translation is -260.
            int height = -(WadoApplication.screenHeight - anchorView.getHeight())/2;
            ViewHelper.setTranslationY(progressView, location[1] + height);
        }
    }

    public void show() {
        try {
            windowManager.addView(dialogView, layoutParams);
        } catch(Exception e) {
        }
    }

    public void dismiss() {
        try {
            windowManager.removeView(dialogView);
        } catch(Exception e) {
        }
    }

}
