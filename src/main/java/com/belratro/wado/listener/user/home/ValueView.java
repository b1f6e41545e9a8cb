package com.belratro.wado.listener.user.home;

import com.belratro.wado.listener.BaseView;

/**
 * 主界面
 */
public interface ValueView extends BaseView {
    /**
     * 显示传递过来的值
     */
    void showValue(String val);
}
