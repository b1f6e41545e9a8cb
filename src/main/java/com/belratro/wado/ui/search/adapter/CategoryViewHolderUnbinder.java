/*
 * Nulls the three view fields that SearchCategoryListAdapter$ViewHolder$$ViewBinder set on a
 * category holder; unbind runs clearViews on the held target once, then forgets it, so any repeat
 * call throws IllegalStateException.
 */
package com.belratro.wado.ui.search.adapter;

import butterknife.Unbinder;

public class CategoryViewHolderUnbinder<T extends SearchCategoryListAdapter$ViewHolder> implements Unbinder {
    private T target;

    protected CategoryViewHolderUnbinder(T target) {
        this.target = target;
    }

    @Override
    public final void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        clearViews(this.target);
        this.target = null;
    }

    protected void clearViews(T target) {
        target.categoryTitle = null;
        target.categoryName = null;
        target.mItemRipple = null;
    }
}
