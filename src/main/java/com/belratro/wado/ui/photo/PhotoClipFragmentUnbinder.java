/*
 * Nulls the six view fields that PhotoClipFragment$$ViewBinder fills, so the fragment drops its
 * views once its bindings are released.
 */
package com.belratro.wado.ui.photo;

import butterknife.Unbinder;

public class PhotoClipFragmentUnbinder<T extends PhotoClipFragment> implements Unbinder {

    private T target;

    protected PhotoClipFragmentUnbinder(T target){
        this.target = target;
    }

    protected void unbindViews(T target) {
        target.mCancel = null;
        target.mCancelRipple = null;
        target.mConfirm = null;
        target.mConfirmRipple = null;
        target.mDisplayAreaLayout = null;
        target.mClipView = null;
    }

    @Override
    public final void unbind() {
        // Only the first unbind call works: the target is cleared below, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        unbindViews(target);

        target = null;
    }
}
