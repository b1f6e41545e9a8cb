/*
 * Clears RegisterSetUserInfoFragment's ten bound views, from the back button and avatar to
 * mSelectMale, mSelectFemale and the snackbar layout. The first unbind nulls them through
 * releaseViews and drops the fragment reference; any further call throws IllegalStateException.
 */
package com.belratro.wado.ui.login;

import butterknife.Unbinder;

public class RegisterSetUserInfoFragmentUnbinder<T extends RegisterSetUserInfoFragment>
        implements Unbinder
{
    private T target;

    protected RegisterSetUserInfoFragmentUnbinder(T target) {
        this.target = target;
    }

    protected void releaseViews(T target) {
        target.mBack = null;
        target.mAvatar = null;
        target.mInputUserName = null;
        target.mMaleInstructions = null;
        target.mFemaleInstructions = null;
        target.mNextRipple = null;
        target.mAvatarRipple = null;
        target.mSelectMale = null;
        target.mSelectFemale = null;
        target.mSnackbarView = null;
    }

    public final void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        releaseViews(target);
        target = null;
    }
}
