/*
 * Binds the album fragment's back button, back ripple, folder selector, photo grid and popup mask
 * from a source through a Butter Knife Finder, and returns an unbinder for them. bind casts the
 * target and delegates to bindViews, which builds the unbinder before it finds and casts each
 * required view.
 */
package com.belratro.wado.ui.photo.album;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class SystemAlbumFragment$$ViewBinder<T extends SystemAlbumFragment> implements ViewBinder {
    public Unbinder bindViews(final Finder finder, final T target, Object source) {
        SystemAlbumFragmentUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
        target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
        view = finder.findRequiredView(source, R.id.back_ripple, "field 'mBackRipple'");
        target.mBackRipple = finder.castView(view, R.id.back_ripple, "field 'mBackRipple'");
        // In the fragment layout, R.id.folder_name is the header's folder selector; the folder row
        // layout reuses the same ID for its own name text.
        view = finder.findRequiredView(source, R.id.folder_name, "field 'mSelectFolder'");
        target.mSelectFolder = finder.castView(view, R.id.folder_name, "field 'mSelectFolder'");
        view = finder.findRequiredView(source, R.id.photo_gallery, "field 'mPhotoGridView'");
        target.mPhotoGridView = finder.castView(view, R.id.photo_gallery, "field 'mPhotoGridView'");
        view = finder.findRequiredView(source, R.id.popup_mask, "field 'mPopupMask'");
        // The mask field is a plain View, so the found view is stored without castView.
        target.mPopupMask = view;
        return unbinder;
    }

    protected SystemAlbumFragmentUnbinder<T> createUnbinder(T target) {
        return new SystemAlbumFragmentUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }
}
