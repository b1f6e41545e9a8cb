/*
 * Unbinder for the filter thumbnail holder. unbind nulls the holder's three view fields and drops
 * the holder, and a second call throws IllegalStateException.
 */
package com.belratro.wado.ui.photo.filter;

import butterknife.Unbinder;

	public class FilterViewHolderUnbinder<T extends FilterThumbnailAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected FilterViewHolderUnbinder(T target) {
        super();
        this.target = target;
    }

    protected void clearFields(T holder) {
        holder.filterImage = null;
        holder.filterName = null;
        holder.line = null;
    }

    @Override
    public final void unbind() {
        if(this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.clearFields(this.target);
        // Clearing the target makes any repeat unbind hit the check above.
        this.target = null;
    }
}
