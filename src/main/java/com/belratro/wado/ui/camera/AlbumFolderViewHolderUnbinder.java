/*
 * Butter Knife unbinder for an album-folder view holder: unbind nulls the holder's image, name and
 * num view fields once, and any second call throws.
 */
package com.belratro.wado.ui.camera;

import butterknife.Unbinder;

/**
 * Clears the view bindings of a CameraAlbumFolderAdapter.ViewHolder.
 */

public class AlbumFolderViewHolderUnbinder<T extends CameraAlbumFolderAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected AlbumFolderViewHolderUnbinder(T target) {
        this.target = target;
    }

    /**
     * Subclasses can override this to clear more fields; unbind hands it the stored target.
     */
    protected void unbindViews(T target) {
        target.image = null;
        target.name = null;
        target.num = null;
    }

    @Override
    public final void unbind() {
        // The target is nulled after the first call, so a repeat unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        unbindViews(target);
        target = null;
    }
}
