/*
 * Sticker image contract: it receives a Bitmap to show and can initialise overlay parameters, on
 * top of BaseView.
 */
package com.belratro.wado.listener.sticker;

import android.graphics.Bitmap;

import com.belratro.wado.listener.BaseView;

public interface StickerImageView extends BaseView {

    /**
     * 显示贴纸图片
     *
     * @param bitmap Bitmap图片
     */
    void showStickerImage(Bitmap bitmap);

    /**
     * 初始化信息
     */
    void initOverlayParams();
}
