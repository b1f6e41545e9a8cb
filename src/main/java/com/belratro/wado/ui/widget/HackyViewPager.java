/*
 * A ViewPager that catches IllegalArgumentException thrown while the parent decides whether to
 * intercept a touch, logs its message, and reports no interception for that event instead of
 * letting the exception escape.
 */
package com.belratro.wado.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.belratro.wado.common.logger.AppLogger;

/**
 * @Description: 捕获拦截触摸事件时抛出的IllegalArgumentException异常
 * 继承自OptimizeViewPager
 */
public class HackyViewPager extends OptimizeViewPager {
    private final static String TAG = HackyViewPager.class.getSimpleName() ;
    public HackyViewPager(Context context) {
        super(context);
    }
    public HackyViewPager(Context context , AttributeSet attrs) {
        super(context , attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Stays false when the parent throws, so the event goes on to the children.
        boolean intercept = false ;
        try {
            intercept = super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            AppLogger.error(TAG , e.getMessage());
        }
        return intercept;
    }
}
