/*
 * Butter Knife unbinder for HotCategoryHomeFragment that nulls the pager, back-button ripple and
 * tab layout fields once, then drops its fragment reference.
 */
package com.belratro.wado.ui.hot;

import butterknife.Unbinder;

public class HotCategoryHomeFragmentUnbinder<T extends HotCategoryHomeFragment> implements Unbinder {
    private T target;

    protected HotCategoryHomeFragmentUnbinder(T t) {
        this.target = t;
    }

    protected void unbindViews(T t) {
        t.mHotPager = null;
        t.mBackbtnRipple = null;
        t.mTabLayout = null;
    }

    @Override
    public final void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        unbindViews(this.target);
        // Clearing target makes any later unbind call throw IllegalStateException.
        this.target = null;
    }
}
