/*
 * Adds two overlay hooks to BaseView: one adds an overlay, and one initialises its parameters.
 */
package com.belratro.wado.listener.account;

import com.belratro.wado.listener.BaseView;

public interface AccountActionView extends BaseView {

    /**
     * 添加遮罩层
     */
    void addOverlay();

    /**
     * 初始化信息
     */
    void initOverlayParams();
}
