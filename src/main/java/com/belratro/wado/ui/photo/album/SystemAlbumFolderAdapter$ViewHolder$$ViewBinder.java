/*
 * Binds a folder row holder's three views from a source through a Butter Knife Finder and returns
 * an unbinder that can null them again. bind casts the untyped target and delegates to bindViews.
 * bindViews creates the unbinder first, then looks up each required view by ID and casts it into
 * the matching holder field.
 */
package com.belratro.wado.ui.photo.album;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class SystemAlbumFolderAdapter$ViewHolder$$ViewBinder<T extends SystemAlbumFolderAdapter$ViewHolder> implements ViewBinder {
    public Unbinder bindViews(final Finder finder, final T target, Object source) {
        SystemAlbumFolderHolderUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // A missing ID makes the bind fail, and the quoted field name is the description used in
        // that failure.
        view = finder.findRequiredView(source, R.id.folder_cover, "field 'folderCover'");
        target.folderCover = finder.castView(view, R.id.folder_cover, "field 'folderCover'");
        view = finder.findRequiredView(source, R.id.folder_name, "field 'folderName'");
        target.folderName = finder.castView(view, R.id.folder_name, "field 'folderName'");
        view = finder.findRequiredView(source, R.id.folder_size, "field 'folderSize'");
        target.folderSize = finder.castView(view, R.id.folder_size, "field 'folderSize'");
        return unbinder;
    }

    protected SystemAlbumFolderHolderUnbinder<T> createUnbinder(T target) {
        return new SystemAlbumFolderHolderUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }
}
