/*
 * Butter Knife unbinder for an album view holder: unbind nulls the holder's image, selected and
 * number view fields once, and any second call throws.
 */
package com.belratro.wado.ui.camera;

import butterknife.Unbinder;

/**
 * Clears the view bindings of a CameraAlbumAdapter.ViewHolder.
 */

public class AlbumViewHolderUnbinder<T extends CameraAlbumAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected AlbumViewHolderUnbinder(T target) {
        this.target = target;
    }

    /**
     * Subclasses can override this to clear more fields; unbind hands it the stored target.
     */
    protected void unbindViews(T target) {
        target.image = null;
        target.selected = null;
        target.number = null;
    }

    @Override
    public final void unbind() {
        // The target is nulled after the first call, so a repeat unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        unbindViews(target);
        target = null;
    }
}
