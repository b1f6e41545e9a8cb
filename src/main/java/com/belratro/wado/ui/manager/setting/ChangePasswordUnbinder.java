/*
 * Releases the view references a SystemSettingChangePasswordFragment holds after binding, so the
 * fragment stops keeping those views once its bindings are cleared.
 */
package com.belratro.wado.ui.manager.setting;

import butterknife.Unbinder;

public class ChangePasswordUnbinder<T extends SystemSettingChangePasswordFragment> implements Unbinder {

    private T target;

    protected ChangePasswordUnbinder(T target) {
        this.target = target;
    }

    protected void unbindViews(T target) {
        target.changePasswordOld = null;
        target.changePasswordNew = null;
        target.submitChangePassword = null;
        target.mTopBar = null;
        target.changePasswordbg = null;

        target.oldPasswordVisibilityFlag = null;
        target.newPasswordVisibilityFlag = null;

        target.oldPasswordVisibilityFlagRipple = null;
        target.newPasswordVisibilityFlagRipple = null;

        target.mSnackbarView = null;
    }

    @Override
    public final void unbind() {
        // A second unbind call fails here because the target is cleared below, so each instance
        // clears its fragment only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        unbindViews(target);
        target = null;
    }
}
