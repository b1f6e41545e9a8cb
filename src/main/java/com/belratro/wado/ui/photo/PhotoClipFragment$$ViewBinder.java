/*
 * Looks up each view of a PhotoClipFragment by resource id in the given source and stores it in
 * the matching field. It returns a PhotoClipFragmentUnbinder that later nulls those same fields.
 * bind is the untyped entry point: it casts the target and hands off to bindViews, which builds
 * the unbinder first and then fills the fields.
 */
package com.belratro.wado.ui.photo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class PhotoClipFragment$$ViewBinder<T extends PhotoClipFragment> implements ViewBinder {

    public Unbinder bindViews(Finder finder, T target, Object source) {
        PhotoClipFragmentUnbinder<T> unbinder = createUnbinder(target);

        // findRequiredView fails when the id is absent, and the field description names the field
        // in that failure. castView converts the found view to the field's declared type.
        target.mCancel = finder.castView((View) finder.findRequiredView(source, R.id.clip_sticker_cancel_action, "field 'mCancel'"), R.id.clip_sticker_cancel_action, "field 'mCancel'");
        target.mCancelRipple = finder.castView((View) finder.findRequiredView(source, R.id.clip_sticker_cancel_action_ripple, "field 'mCancelRipple'"), R.id.clip_sticker_cancel_action_ripple, "field 'mCancelRipple'");
        target.mConfirm = finder.castView((View) finder.findRequiredView(source, R.id.clip_sticker_confirm_action, "field 'mConfirm'"), R.id.clip_sticker_confirm_action, "field 'mConfirm'");
        target.mConfirmRipple = finder.castView((View) finder.findRequiredView(source, R.id.clip_sticker_confirm_action_ripple, "field 'mConfirmRipple'"), R.id.clip_sticker_confirm_action_ripple, "field 'mConfirmRipple'");
        // No cast is needed because this field is declared as a plain View.
        target.mDisplayAreaLayout = finder.findRequiredView(source, R.id.clip_sticker_main_layout, "field 'mDisplayAreaLayout'");
        target.mClipView = finder.castView((View) finder.findRequiredView(source, R.id.clip_sticker_image_background, "field 'mClipView'"), R.id.clip_sticker_image_background, "field 'mClipView'");

        return unbinder;
    }

    protected PhotoClipFragmentUnbinder<T> createUnbinder(T target){
        return new PhotoClipFragmentUnbinder<T>(target);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }
}
