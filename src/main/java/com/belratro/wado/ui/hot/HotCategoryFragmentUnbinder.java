/*
 * Butter Knife unbinder for HotCategoryFragment: it keeps the fragment given at construction and,
 * on the first unbind, nulls its swipe-refresh and list view fields.
 */
package com.belratro.wado.ui.hot;

import butterknife.Unbinder;

public class HotCategoryFragmentUnbinder<T extends HotCategoryFragment> implements Unbinder {
    private T target;

    protected HotCategoryFragmentUnbinder(T t) {
        this.target = t;
    }

    protected void unbindViews(T t) {
        t.mSwipeRefreshLayout = null;
        t.mHotCategoryListView = null;
    }

    @Override
    public final void unbind() {
        // target is null only after an earlier unbind, so a second call throws.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        unbindViews(this.target);
        this.target = null;
    }
}
