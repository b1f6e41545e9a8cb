package com.belratro.wado.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 通过自身高度变化(窗口 adjustResize)判断软键盘弹出/收起的 RelativeLayout.
 * 弹出时回调 {@link PopupLifecycleListener#onShow()}, 收起时回调 {@link PopupLifecycleListener#onHide()}.
 */
public class SoftKeyboardListenerRelativeLayout extends RelativeLayout {
    private PopupLifecycleListener keyboardStateChangedListener;
    private Activity activity;
    private boolean keyboardShown;

    public SoftKeyboardListenerRelativeLayout(Context context) {
        super(context);
    }

    public SoftKeyboardListenerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoftKeyboardListenerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyboardStateChangedListener(PopupLifecycleListener listener, Activity activity) {
        this.keyboardStateChangedListener = listener;
        this.activity = activity;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (keyboardStateChangedListener == null || oldh == 0 || w != oldw) {
            return;
        }
        // 高度变化超过窗口的 1/4 才认为是软键盘
        int windowHeight = activity != null && activity.getWindow() != null
                ? activity.getWindow().getDecorView().getHeight() : getRootView().getHeight();
        int threshold = windowHeight / 4;
        if (oldh - h > threshold && !keyboardShown) {
            keyboardShown = true;
            keyboardStateChangedListener.onShow();
        } else if (h - oldh > threshold && keyboardShown) {
            keyboardShown = false;
            keyboardStateChangedListener.onHide();
        }
    }
}
