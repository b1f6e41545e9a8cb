/*
 * Releases the pager and save ripple references of a PhotoShowFragment. unbind works once and
 * throws if called again after the target is cleared.
 */
package com.belratro.wado.ui.photo;

import butterknife.Unbinder;

public class PhotoShowFragmentUnbinder<T extends PhotoShowFragment> implements Unbinder {

    private T target;

    protected PhotoShowFragmentUnbinder(T target) {
        this.target = target;
    }

    protected void unbindViews(T target) {
        target.mPhotoShowZone = null;
        target.mSavePhotoRipple = null;
    }

    @Override
    public final void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        unbindViews(target);
        target = null;
    }
}
