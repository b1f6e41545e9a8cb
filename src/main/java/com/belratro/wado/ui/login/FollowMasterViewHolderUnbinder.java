/*
 * Releases the seven view references held by a FollowMasterAdapter$ViewHolder: unbind nulls each
 * field through releaseViews, then drops its own target so a repeated unbind throws
 * IllegalStateException instead of touching the holder again.
 */
package com.belratro.wado.ui.login;

import butterknife.Unbinder;

public class FollowMasterViewHolderUnbinder<T extends FollowMasterAdapter$ViewHolder>
        implements Unbinder
{
    private T target;

    protected FollowMasterViewHolderUnbinder(T target) {
        this.target = target;
    }

    protected void releaseViews(T target) {
        target.mItemLayout = null;
        target.mAvatar = null;
        target.mUserName = null;
        target.mSignature = null;
        target.mFollowOption = null;
        target.mFollowRipple = null;
        target.mVipIcon = null;
    }

    public final void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        releaseViews(target);
        target = null;
    }
}
