/*
 * Releases the top bar and online service ripple references of a SystemSettingsHelpFragment in an
 * unbind that works once.
 */
package com.belratro.wado.ui.manager.setting;

import butterknife.Unbinder;

/**
 * SystemSettingsHelpFragment
 */

public class SystemSettingsHelpUnbinder<T extends SystemSettingsHelpFragment> implements Unbinder{

    private T target;

    protected SystemSettingsHelpUnbinder(T target){
        this.target = target;
    }

    protected void unbindViews(T target) {
        target.mTopBar = null;
        target.mOnlineServiceRipple = null;
    }


    @Override
    public final void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        unbindViews(target);

        // Nulling the target both frees the fragment and marks this unbinder as spent.
        target = null;
    }
}
