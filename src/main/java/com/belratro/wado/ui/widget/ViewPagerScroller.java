/*
 * Scroller that makes every scroll started through either startScroll overload last the duration
 * field, 300 ms, whatever length the caller asks for.
 */
package com.belratro.wado.ui.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ViewPagerScroller extends Scroller {
    private int duration = 300; //切换动画持续时间(ms)

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration argument is ignored; the field's value is used instead.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
