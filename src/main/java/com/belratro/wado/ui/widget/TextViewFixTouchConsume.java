package com.belratro.wado.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 含链接的 TextView: 只消费点在链接上的触摸, 其余触摸交给父 View(如列表条目点击).
 * 配合 {@link TextViewFixTouchConsume$LocalLinkMovementMethod} 使用.
 */
public class TextViewFixTouchConsume extends TextView {
    /**
     * 本次触摸是否点中了链接, 由 LocalLinkMovementMethod 设置.
     */
    boolean linkHit;

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        linkHit = false;
        super.onTouchEvent(event);
        return linkHit;
    }
}
