package com.belratro.wado.ui.photo.sticker;

import butterknife.Unbinder;

/**
 * Clears the view holder's bound views. Can be unbound only once.
 */
public class StickerGroupViewHolderUnbinder<T extends StickerGroupAdapter.ViewHolder> implements Unbinder {

    private T target;

    /** Construct an unbinding wrapper for a view holder {@code target}. */
    protected StickerGroupViewHolderUnbinder(T target) {
        this.target = target;
    }

    /** Implementation hook for cleaning views on unbind. */
    protected void clearViews(T target) {
        target.image = null;
    }

    @Override public final void unbind() {
        // A second unbind is treated as a usage error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        clearViews(target);
        target = null;
    }

}
