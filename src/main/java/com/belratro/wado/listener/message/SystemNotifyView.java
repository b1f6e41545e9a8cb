/*
 * View contract for system notifications: BaseView plus showing one page of SystemNotifyBean items
 * and placing the new overlay.
 */
package com.belratro.wado.listener.message;

import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.SystemNotifyBean;

import java.util.List;

public interface SystemNotifyView extends BaseView {
    /**
     * 显示消息列表
     */
    void showNotifies(List<SystemNotifyBean> result, int page);

    /**
     * 初始化new标签位置
     */
    void initOverlayParams();
}
