package com.belratro.wado.common.view;

import android.content.Context;

/**
 * dp 与 px 的换算，转交 {@link DensityUtils}
 */
public class DensityUtil {

    public static int dpToPx(float dp) {
        return DensityUtils.dpToPx(dp);
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }

    public static int dp2px(float dp) {
        return DensityUtils.dpToPx(dp);
    }

    public static int dip2px(float dp) {
        return DensityUtils.dpToPx(dp);
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }

    public static int toPx(float dp) {
        return DensityUtils.dpToPx(dp);
    }

    public static int getScreenWidth(Context context) {
        return DensityUtils.getScreenWidth(context);
    }
}
