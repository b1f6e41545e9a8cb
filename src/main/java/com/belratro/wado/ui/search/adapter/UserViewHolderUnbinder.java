/*
 * Nulls the four view fields that SearchUserListAdapter$ViewHolder$$ViewBinder set on a user
 * holder; unbind runs clearViews on the held target once, then forgets it, so any repeat call
 * throws IllegalStateException.
 */
package com.belratro.wado.ui.search.adapter;

import butterknife.Unbinder;

public class UserViewHolderUnbinder<T extends SearchUserListAdapter$ViewHolder> implements Unbinder {
    private T target;

    protected UserViewHolderUnbinder(T target) {
        this.target = target;
    }

    @Override
    public final void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        clearViews(this.target);
        this.target = null;
    }

    protected void clearViews(T target) {
        target.userAvatar = null;
        target.userName = null;
        target.userSignature = null;
        target.mItemRipple = null;
    }
}
