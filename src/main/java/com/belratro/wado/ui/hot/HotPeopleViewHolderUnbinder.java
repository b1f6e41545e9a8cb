/*
 * Butter Knife unbinder for a HotPeopleAdapter.ViewHolder that nulls its name, avatar, ripple
 * layout and VIP icon fields once, then rejects repeat calls with IllegalStateException.
 */
package com.belratro.wado.ui.hot;

import butterknife.Unbinder;

public class HotPeopleViewHolderUnbinder<T extends HotPeopleAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected HotPeopleViewHolderUnbinder(T t) {
        this.target = t;
    }

    protected void unbindViews(T t) {
        t.mUsername = null;
        t.mAvatar = null;
        t.mMainLayoutRipple = null;
        t.mVipIcon = null;
    }

    @Override
    public final void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        unbindViews(this.target);
        this.target = null;
    }
}
