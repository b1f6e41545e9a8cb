package com.belratro.wado.ui.widget;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

/**
 * 应用内统一的提示: Toast 和 Snackbar.
 */
public class CustomToast {

    /** SnackbarManager 只弱引用排队的 Snackbar: 前一条退出前留住它, 以免被回收后不再显示 */
    private static Snackbar queued;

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
        queued = Snackbar.make(view, text, Snackbar.LENGTH_SHORT).setCallback(new Snackbar.Callback() {
            @Override
            public void onShown(Snackbar snackbar) {
                if (queued == snackbar) {
                    queued = null;
                }
            }
        });
        queued.show();
    }
}
