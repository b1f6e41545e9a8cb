/*
 * Customizes how the app bar handles nested flings. For a fling from a RefreshRecyclerViewLayout
 * whose first child is a RecyclerView, the consumed flag is replaced by whether that list is
 * scrolled away from its top. The default AppBarLayout handling then runs with the new flag.
 * Pre-scroll is passed through unchanged, and flings from other targets keep the flag they came
 * with.
 */
package com.belratro.wado.ui.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public final class FlingBehavior extends AppBarLayout.Behavior{
    public FlingBehavior(){
        super();
    }

    public FlingBehavior(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    public final void onNestedPreScroll(CoordinatorLayout parent, AppBarLayout child, View target, int dx, int dy, int[] consumed){
        super.onNestedPreScroll(parent, child, target, dx, dy, consumed);
    }

    @Override
    public final boolean onNestedFling(CoordinatorLayout parent, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed){

        if (target instanceof RefreshRecyclerViewLayout) {
            RefreshRecyclerViewLayout temp = (RefreshRecyclerViewLayout) target;

            // The instanceof test also rules out a missing first child, so only a real
            // RecyclerView is inspected.
            if (temp.getChildAt(0) != null && temp.getChildAt(0) instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) temp.getChildAt(0);
                // An offset of 0 means the list sits at its top, so the fling counts as not
                // consumed; any positive offset counts it as consumed.
                consumed = recyclerView.computeVerticalScrollOffset() > 0;
            }
        }

        return super.onNestedFling(parent, child, target, velocityX, velocityY, consumed);
    }
}
