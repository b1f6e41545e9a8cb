/*
 * Counterpart of ResetPasswordFragment$$ViewBinder: releases the same nine fields it set, so the
 * fragment stops referencing its views. unbind is single-use; a second call throws
 * IllegalStateException because the target is already cleared.
 */
package com.belratro.wado.ui.login;

import butterknife.Unbinder;

public class ResetPasswordFragmentUnbinder<T extends ResetPasswordFragment>
        implements Unbinder
{
    private T target;

    protected ResetPasswordFragmentUnbinder(T target) {
        this.target = target;
    }

    protected void releaseViews(T target) {
        target.mInputPhone = null;
        target.mInputCode = null;
        target.mInputPassword = null;
        target.mGetCode = null;
        target.mGetCodeRipple = null;
        target.mConfirmRipple = null;
        target.mBack = null;
        target.mClearInputNum = null;
        target.mSnackbarView = null;
    }

    public final void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        releaseViews(target);
        target = null;
    }
}
