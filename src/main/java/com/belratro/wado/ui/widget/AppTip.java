package com.belratro.wado.ui.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * 简短的文字提示.
 */
public class AppTip {

    private AppTip() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return CustomToast.makeText(context, text, duration);
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return CustomToast.makeText(context, resId, duration);
    }

    public static Toast fromText(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }

    public static Toast fromResource(Context context, int resId, int duration) {
        return makeText(context, resId, duration);
    }
}
