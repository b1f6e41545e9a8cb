package com.belratro.wado.common.view;

import android.graphics.Color;

import com.facebook.drawee.drawable.ProgressBarDrawable;

/**
 * 图片加载时显示在 SimpleDraweeView 底部的进度条
 */
public class ImageDisplayOptions extends ProgressBarDrawable {

    public ImageDisplayOptions() {
        super();
        setColor(Color.parseColor("#99FFFFFF"));
        setBackgroundColor(Color.TRANSPARENT);
        setBarWidth(DensityUtils.dpToPx(2f));
    }
}
