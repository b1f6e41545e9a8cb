package com.belratro.wado.listener.user.home;

import com.belratro.wado.listener.BaseView;

/**
 * 首页的冲他们一脸按钮所需界面功能
 */
public interface RefreshView extends BaseView {
    /**
     * 移除 new 提示
     */
    public void removeOverlay();
}
