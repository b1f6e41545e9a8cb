/*
 * Undoes a folder holder's view binding by nulling its three view fields. It works once: unbind
 * then drops its target, and any second call throws IllegalStateException.
 */
package com.belratro.wado.ui.photo.album;

import butterknife.Unbinder;

public class SystemAlbumFolderHolderUnbinder<T extends SystemAlbumFolderAdapter$ViewHolder> implements Unbinder {
    private T target;

    protected SystemAlbumFolderHolderUnbinder(T target) {
        this.target = target;
    }

    @Override
    public final void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        clearFields(target);
        target = null;
    }

    protected void clearFields(T target) {
        target.folderCover = null;
        target.folderName = null;
        target.folderSize = null;
    }
}
