package com.belratro.wado.listener;

import android.content.Context;

/**
 * View 基类，所有view公用的属性方法
 */
public interface BaseView {

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * 是否已经开始初始化工作
     */
    boolean isActive();

    /**
     * DetachView时清除所有状态
     */
    void clearState();

    /**
     * Toast msg
     */
    void showToast(String msg);

    /**
     * 错误信息
     */
    void showError(String msg);

    /**
     * 上下文
     */
    Context getContext();
}
