/*
 * Butter Knife Unbinder for a WordInputDialog: the first unbind nulls its input and view fields
 * and strips the cancel, confirm and delete click listeners, and any later call throws
 * IllegalStateException.
 */
package com.belratro.wado.ui.publish;

import android.view.View;

import butterknife.Unbinder;

public class WordInputDialogUnbinder<T extends WordInputDialog> implements Unbinder {
    private T target;

    View mCancelView;
    View mConfirmView;
    View mDeleteView;

    protected WordInputDialogUnbinder(T target) {
        this.target = target;
    }

    @Override
    public final void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.clearViews(this.target);
            this.target = null;
        }
    }

    protected void clearViews(T target){
        target.wordEditInput = null;
        target.mView = null;
        // All three view fields must be set before unbind, or a NullPointerException stops the
        // clearing partway through.
        mCancelView.setOnClickListener((View.OnClickListener)null);
        mConfirmView.setOnClickListener((View.OnClickListener)null);
        mDeleteView.setOnClickListener((View.OnClickListener)null);
    }

}
