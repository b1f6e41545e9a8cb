/*
 * Clears the web view and top bar references of a SystemSettingsCommunityFragment when its
 * bindings are released.
 */
package com.belratro.wado.ui.manager.setting;

import butterknife.Unbinder;

/**
 * SystemSettingsCommunityFragment
 */

public class SystemSettingsCommunityUnbinder<T extends SystemSettingsCommunityFragment> implements Unbinder{

    private T target;

    protected SystemSettingsCommunityUnbinder(T target){
        this.target = target;
    }

    protected void unbindViews(T target){
        target.mCommunityWebView = null;
        target.mTopBar = null;
    }

    @Override
    public final void unbind() {
        // The stored target is the guard: once it is nulled, calling unbind again throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        unbindViews(target);

        target = null;
    }
}
