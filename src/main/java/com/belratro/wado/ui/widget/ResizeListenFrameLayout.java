package com.belratro.wado.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 尺寸变化时(如软键盘弹出/收起)通知 {@link OnResizeListener} 的 FrameLayout.
 */
public class ResizeListenFrameLayout extends FrameLayout {

    public interface OnResizeListener {
        void onResize(int w, int h, int oldw, int oldh);
    }

    private OnResizeListener onResizeListener;

    public ResizeListenFrameLayout(Context context) {
        super(context);
    }

    public ResizeListenFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeListenFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnResizeListener(OnResizeListener listener) {
        this.onResizeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (onResizeListener != null) {
            onResizeListener.onResize(w, h, oldw, oldh);
        }
    }
}
