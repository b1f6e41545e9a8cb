/*
 * Nulls the three view fields that SearchRecommendAdapter$ViewHolder$$ViewBinder set on a
 * recommend holder; unbind runs clearViews on the held target once, then forgets it, so any repeat
 * call throws IllegalStateException.
 */
package com.belratro.wado.ui.search.adapter;

import butterknife.Unbinder;

public class RecommendViewHolderUnbinder<T extends SearchRecommendAdapter$ViewHolder> implements Unbinder {
    private T target;

    protected RecommendViewHolderUnbinder(T target) {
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
        target.categoryName = null;
        target.specialLabel = null;
        target.mItemRipple = null;
    }
}
