/*
 * Nulls all thirteen view fields that RegisterFragment had bound, ripple views and snackbar layout
 * included. unbind must be called at most once: after releaseViews it drops the target, and a
 * second call throws IllegalStateException rather than acting on a stale fragment.
 */
package com.belratro.wado.ui.login;

import butterknife.Unbinder;

public class RegisterFragmentUnbinder<T extends RegisterFragment>
        implements Unbinder
{
    private T target;

    protected RegisterFragmentUnbinder(T target) {
        this.target = target;
    }

    protected void releaseViews(T target) {
        target.mGetCode = null;
        target.mBack = null;
        target.mClearPhoneNumInput = null;
        target.mInputPhoneNum = null;
        target.mInputCode = null;
        target.mAgreementText = null;
        target.mInputPassword = null;
        target.mAgreePrompt = null;
        target.mCloseFragment = null;
        target.mNextStepRipple = null;
        target.mGetCodeRipple = null;
        target.mAgreementTextRipple = null;
        target.mSnackbarView = null;
    }

    public final void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        releaseViews(target);
        target = null;
    }
}
