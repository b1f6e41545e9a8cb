package com.belratro.wado.ui.widget;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

/**
 * 应用内统一的提示: Toast 和 Snackbar.
 */
public class CustomToast {

    private CustomToast() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    /**
     * 在 view 所在的界面底部显示一条短提示.
     */
    public static void show(View view, String text) {
        showSnackbar(view, text);
    }

    public static void showSnackbar(View view, String text) {
        if (view == null || text == null) {
            return;
        }
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show();
    }
}
