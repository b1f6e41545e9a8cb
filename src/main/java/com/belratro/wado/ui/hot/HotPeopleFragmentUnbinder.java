/*
 * Butter Knife unbinder for HotPeopleFragment that nulls its list, swipe-refresh and return-button
 * ripple fields on the first unbind and throws on any later call.
 */
package com.belratro.wado.ui.hot;

import butterknife.Unbinder;

public class HotPeopleFragmentUnbinder<T extends HotPeopleFragment> implements Unbinder {
    private T target;

    protected HotPeopleFragmentUnbinder(T t) {
        this.target = t;
    }

    protected void unbindViews(T t) {
        t.mHotCategoryListView = null;
        t.mSwipeRefreshLayout = null;
        t.mReturnRipple = null;
    }

    @Override
    public final void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        unbindViews(this.target);
        this.target = null;
    }
}
