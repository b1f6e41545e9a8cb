/*
 * Scroller that makes every scroll last the fixed duration field, 300 ms, whatever duration the
 * caller asks for.
 */
package com.belratro.wado.ui.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedDurationScroller extends Scroller
{

    private int duration = 300;

    public FixedDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int x, int y, int dx, int dy) {
        super.startScroll(x, y, dx, dy, duration);
    }

    @Override
    public void startScroll(int x, int y, int dx, int dy, int dur) {
        // The dur argument is discarded, so even explicit-duration scrolls use the fixed value.
        super.startScroll(x, y, dx, dy, duration);
    }
}
