package com.belratro.wado.ui.widget;

/**
 * {@link SoftKeyboardListenerRelativeLayout} 的软键盘状态监听: 键盘弹出即 onShow, 收起即 onHide.
 */
public interface SoftKeyboardListenerRelativeLayout$KeyboardStateChangedListener extends PopupLifecycleListener {
    void onKeyboardShown();

    void onKeyboardHidden();

    @Override
    default void onShow() {
        onKeyboardShown();
    }

    @Override
    default void onHide() {
        onKeyboardHidden();
    }
}
