/*
 * Fills the pager and save ripple fields of a PhotoShowFragment from the views found by id in the
 * source. It returns a PhotoShowFragmentUnbinder that nulls them again. bind casts the untyped
 * target and defers to bindViews.
 */
package com.belratro.wado.ui.photo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class PhotoShowFragment$$ViewBinder<T extends PhotoShowFragment> implements ViewBinder {

    public Unbinder bindViews(Finder finder, T target, Object source) {
        PhotoShowFragmentUnbinder<T> unbinder = createUnbinder(target);

        // Each lookup fails if the id is missing from the layout, and castView converts the view
        // to the field's type.
        target.mPhotoShowZone = finder.castView((View) finder.findRequiredView(source, R.id.show_photo_zone, "field 'mPhotoShowZone'"), R.id.show_photo_zone, "field 'mPhotoShowZone'");
        target.mSavePhotoRipple = finder.castView((View) finder.findRequiredView(source, R.id.show_photo_save_ripple, "field 'mSavePhotoRipple'"), R.id.show_photo_save_ripple, "field 'mSavePhotoRipple'");

        return unbinder;
    }

    protected PhotoShowFragmentUnbinder<T> createUnbinder(T target){
        return new PhotoShowFragmentUnbinder<T>(target);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }
}
