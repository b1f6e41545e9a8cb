/*
 * Pops the fragment back stack when a horizontal drag starts near the screen's left edge and moves
 * right far enough. The position it tracks lives in the activity's touchOverride, where -1 means
 * no edge swipe is in progress.
 */
package com.belratro.wado.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.belratro.wado.common.view.DensityUtils;

/**
 * Goes back one page when the user swipes right starting at the left edge.
 */
public class BackSwipeListener extends GestureDetector.SimpleOnGestureListener
{
    final BaseActivity activity;

    public BackSwipeListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // A touch within 10dp of the left edge starts tracking at its raw x. Any other touch
        // cancels tracking.
        if (e.getRawX() <= DensityUtils.dpToPx( 10.0f))
            activity.touchOverride = e.getRawX();
        else
            activity.touchOverride = -1.0f; // not started at the left edge
        return super.onDown(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        // A negative distanceX means the finger moved right, so subtracting it adds to the tracked
        // x. Any zero or leftward step cancels the swipe. For example, at 2px per dp the limit is
        // 100px: a swipe starting at 15px with steps of -40 gives 55, 95 and then 135, which goes
        // back.
        if (distanceX < 0 && activity.touchOverride >= 0)
        {
            activity.touchOverride = activity.touchOverride - distanceX;
            if (activity.touchOverride > DensityUtils.dpToPx( 50.0f)) {
                if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0)
                    activity.getSupportFragmentManager().popBackStack(); // go back one page
                // Resetting to -1 stops a single gesture from popping more than once.
                activity.touchOverride = -1f;
            }
        }
        else
            activity.touchOverride = -1.0f;
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
