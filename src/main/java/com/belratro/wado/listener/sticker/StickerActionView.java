/*
 * Adds overlay add and remove hooks to BaseView, and nothing else.
 */
package com.belratro.wado.listener.sticker;

import com.belratro.wado.listener.BaseView;

public interface StickerActionView extends BaseView {

    /**
     * 添加遮罩层
     */
    void addOverlay();

    /**
     * 移除遮罩层
     */
    void removeOverlay();
}
