/*
 * Releases the refresh layout, recycler view and back ripple references held by a
 * SquareRecommendUserFragment, then forgets the target so a second unbind throws
 * IllegalStateException.
 */
package com.belratro.wado.ui.square;

import butterknife.Unbinder;

public class FragmentUnbinder<T extends SquareRecommendUserFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(final T target) {
        this.target = target;
    }

    protected void unbindFields(T target) {
        target.mRefreshLayout = null;
        target.mRecommendUserRecycleView = null;
        target.mBackRipple = null;
    }

    @Override
    public final void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        unbindFields(target);
        // Dropping the target is what makes a later unbind fail fast instead of clearing the
        // fields again.
        this.target = null;
    }
}
