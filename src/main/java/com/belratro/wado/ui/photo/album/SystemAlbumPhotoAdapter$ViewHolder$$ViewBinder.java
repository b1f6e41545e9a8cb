/*
 * Binds a photo grid cell's image view and ripple view from a source through a Butter Knife
 * Finder, and returns an unbinder for them. bind casts the target and delegates to bindViews.
 * bindViews creates the unbinder first, then finds and casts each required view into its holder
 * field.
 */
package com.belratro.wado.ui.photo.album;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class SystemAlbumPhotoAdapter$ViewHolder$$ViewBinder<T extends SystemAlbumPhotoAdapter$ViewHolder> implements ViewBinder {
    public Unbinder bindViews(final Finder finder, final T target, Object source) {
        SystemAlbumPhotoHolderUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // A missing ID fails the bind, and the quoted text names the field in that failure.
        view = finder.findRequiredView(source, R.id.album_image, "field 'albumImage'");
        target.albumImage = finder.castView(view, R.id.album_image, "field 'albumImage'");
        view = finder.findRequiredView(source, R.id.album_image_ripple, "field 'albumImageRipple'");
        target.albumImageRipple = finder.castView(view, R.id.album_image_ripple, "field 'albumImageRipple'");
        return unbinder;
    }

    protected SystemAlbumPhotoHolderUnbinder<T> createUnbinder(T target) {
        return new SystemAlbumPhotoHolderUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }
}
