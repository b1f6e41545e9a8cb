/*
 * Nulls the three view fields of a SearchBiuListAdapter.ViewHolder: unbind hands the held target
 * to clearViews, then forgets it, so a second unbind call throws IllegalStateException instead of
 * clearing twice.
 */
package com.belratro.wado.ui.search.adapter;

import butterknife.Unbinder;

public class BiuListViewHolderUnbinder<T extends SearchBiuListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected BiuListViewHolderUnbinder(T target) {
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
        target.topicImage = null;
        target.topicText = null;
        target.mItemRipple = null;
    }
}
