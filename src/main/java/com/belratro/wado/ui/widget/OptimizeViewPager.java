package com.belratro.wado.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.belratro.wado.common.logger.AppLogger;

/**
 * 多点触控缩放子 View(大图浏览)时, 吞掉 ViewPager 处理触摸抛出的 IllegalArgumentException
 * (pointerIndex out of range).
 */
public class OptimizeViewPager extends ViewPager {
    private final static String TAG = OptimizeViewPager.class.getSimpleName();

    public OptimizeViewPager(Context context) {
        super(context);
    }

    public OptimizeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            AppLogger.error(TAG, e.getMessage());
        }
        return false;
    }
}
