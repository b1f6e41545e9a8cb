/*
 * Adds a single callback to BaseView for ending a refresh.
 */
package com.belratro.wado.listener.refresh;

import com.belratro.wado.listener.BaseView;

public interface RefreshView extends BaseView {

    /**
     * 停止刷新
     */
    void stopRefresh();
}
