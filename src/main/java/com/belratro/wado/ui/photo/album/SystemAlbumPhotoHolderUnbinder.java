/*
 * Undoes a photo cell holder's binding by nulling its image and ripple fields. unbind works once,
 * then holds no target and throws IllegalStateException if called again.
 */
package com.belratro.wado.ui.photo.album;

import butterknife.Unbinder;

public class SystemAlbumPhotoHolderUnbinder<T extends SystemAlbumPhotoAdapter$ViewHolder> implements Unbinder {
    private T target;

    protected SystemAlbumPhotoHolderUnbinder(T target) {
        this.target = target;
    }

    @Override
    public final void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        clearFields(target);
        target = null;
    }

    protected void clearFields(T target) {
        target.albumImage = null;
        target.albumImageRipple = null;
    }
}
