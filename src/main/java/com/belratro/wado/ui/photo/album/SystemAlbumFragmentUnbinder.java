/*
 * Undoes the album fragment's view binding by nulling its five view fields. unbind works once: it
 * then drops its target, and any further call throws IllegalStateException.
 */
package com.belratro.wado.ui.photo.album;

import butterknife.Unbinder;

public class SystemAlbumFragmentUnbinder<T extends SystemAlbumFragment> implements Unbinder {
    private T target;

    protected SystemAlbumFragmentUnbinder(T target) {
        this.target = target;
    }

    @Override
    public final void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        clearFields(target);
        target = null;
    }

    protected void clearFields(T target) {
        target.mBack = null;
        target.mBackRipple = null;
        target.mSelectFolder = null;
        target.mPhotoGridView = null;
        target.mPopupMask = null;
    }
}
