package com.belratro.wado.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp 与 px 的换算。不带 Context 的方法使用系统的显示参数。
 */
public class DensityUtils {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    private static DisplayMetrics metrics(Context context) {
        if (context == null) {
            return metrics();
        }
        return context.getResources().getDisplayMetrics();
    }

    private static int round(float px) {
        return (int) (px >= 0 ? px + 0.5f : px - 0.5f);
    }

    public static float dp(float dp) {
        return dp * metrics().density;
    }

    public static float dpToPxFloat(float dp) {
        return dp(dp);
    }

    public static int dpToPx(float dp) {
        return round(dp(dp));
    }

    public static int dpToPx(Context context, float dp) {
        return round(dp * metrics(context).density);
    }

    public static int dpToPxInt(float dp) {
        return dpToPx(dp);
    }

    public static int dipToPx(float dp) {
        return dpToPx(dp);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int pxToDp(float px) {
        return round(px / metrics().density);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }
}
