package com.belratro.wado.listener.user.home;

import com.belratro.wado.listener.BaseView;

/**
 * 识别结果
 */
public interface TextResultView extends BaseView {
    /**
     * 显示识别出来的文字
     */
    void showText(String val);

    /**
     * 增加新功能提示
     */
    void addOverlay();
}
