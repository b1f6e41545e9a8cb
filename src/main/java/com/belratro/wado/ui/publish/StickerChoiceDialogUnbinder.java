/*
 * Butter Knife Unbinder that, on its first unbind, nulls a StickerChoiceDialog's sticker group and
 * grid fields and removes the click listener from mCloseView; any later unbind throws
 * IllegalStateException.
 */
package com.belratro.wado.ui.publish;

import android.view.View;

import butterknife.Unbinder;

public class StickerChoiceDialogUnbinder<T extends StickerChoiceDialog> implements Unbinder {
    private T target;
    View mCloseView;

    protected StickerChoiceDialogUnbinder(T target) {
        this.target = target;
    }

    @Override
    public final void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.clearViews(target);
            this.target = null;
        }
    }

    protected void clearViews(T target){
        target.mStickerGroupView = null;
        target.mStickerGridView = null;
        // mCloseView must be assigned before unbind, or this line throws a NullPointerException.
        mCloseView.setOnClickListener((View.OnClickListener)null);
    }

}
