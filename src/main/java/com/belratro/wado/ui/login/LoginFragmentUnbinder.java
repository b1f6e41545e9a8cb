/*
 * Releases LoginFragment's seven bound views, inputs, buttons and snackbar layout among them, by
 * nulling each field; unbind works once, since it forgets the fragment and throws
 * IllegalStateException on any later call.
 */
package com.belratro.wado.ui.login;

import butterknife.Unbinder;

public class LoginFragmentUnbinder<T extends LoginFragment>
        implements Unbinder
{
    private T target;

    protected LoginFragmentUnbinder(T target) {
        this.target = target;
    }

    protected void releaseViews(T target) {
        target.mLogin = null;
        target.mForgetPassword = null;
        target.mBack = null;
        target.mClearInput = null;
        target.mInputPhoneNum = null;
        target.mInputPassword = null;
        target.mSnackbarView = null;
    }

    public final void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        releaseViews(target);
        target = null;
    }
}
