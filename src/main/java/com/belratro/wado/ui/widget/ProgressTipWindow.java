/*
 * Shows an overlay view inflated from R.layout.window_audio_progress as a full-screen transparent
 * window added directly through WindowManager. The constructor builds the window params and, once
 * the anchor view has a height, shifts the content vertically to line up with the anchor. show()
 * and dismiss() add and remove that same view and swallow any exception, so a repeated or
 * unmatched call fails quietly.
 */
package com.belratro.wado.ui.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;

public class ProgressTipWindow {
    private View tipView;
    private View textView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View anchorView;

    public ProgressTipWindow(final Context context, View anchorView) {
        this.anchorView = anchorView;
        LayoutInflater inflater = LayoutInflater.from(context);
        this.tipView = inflater.inflate(R.layout.window_audio_progress, null);
        this.textView = tipView.findViewById(R.id.lv_content);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.format = PixelFormat.TRANSPARENT;
        // An anchor that is null or not yet laid out (height 0) leaves the content untranslated.
        if (anchorView == null || anchorView.getHeight() == 0) return;
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        // shift the content so that it lines up with the anchor view
        int delta = -(WadoApplication.screenHeight - anchorView.getHeight()) / 2;
        ViewHelper.setTranslationY(textView, location[1] + delta);
    }

    public void show() {
        try {
            windowManager.addView(this.tipView, layoutParams);
        } catch (Exception e) {
        }
    }

    public void setMessage(int res) {
        if (tipView == null) return;
        // The message goes into the view with id tv_seconds, not into textView.
        TextView messageView = (TextView) tipView.findViewById(R.id.tv_seconds);
        messageView.setText(res);
    }

    public void dismiss() {
        try {
            windowManager.removeView(this.tipView);
        } catch (Exception e) {
        }
    }
}
