/*
 * Clears the bound view fields of a SystemSettingFragment in one unbind call that may run only
 * once per instance. These are the switches and their open and close states, the setting rows, the
 * top bar, the background and the cache divider line.
 */
package com.belratro.wado.ui.manager.setting;

import butterknife.Unbinder;

/**
 * SystemSettingFragment
 */

public class SystemSettingUnbinder<T extends SystemSettingFragment> implements Unbinder{

    private T target;

    protected SystemSettingUnbinder(T target){
        this.target = target;
    }

    /**
     * This method is protected so a subclass can clear more fields. unbind passes in the stored
     * target.
     */
    protected void unbindViews(T target) {
        target.mMessageNotifySwitch = null;
        target.mChatMessageSwitch = null;
        target.mUpdateVersionInWifiSwitch = null;

        target.mChangePassword = null;
        target.mDeleteCache = null;
        target.mCheckVersion = null;
        target.mUseHelp = null;
        target.mAboutUs = null;
        target.mUserFeedback = null;
        target.mCommunityNorms = null;
        target.mShareToFriend = null;
        target.mLogout = null;

        target.mMessageNotifySwitchOpen = null;
        target.mMessageNotifySwitchClose = null;
        target.mChatMessageSwitchOpen = null;
        target.mChatMessageSwitchClose = null;
        target.mUpdateVersionInWifiSwitchOpen = null;
        target.mUpdateVersionInWifiSwitchClose = null;

        target.mTopBar = null;
        target.sysSettingBg = null;

        target.mDeleteCacheLine = null;
    }

    @Override public final void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        unbindViews(target);

        // Dropping the target makes any later unbind throw instead of clearing the fields twice.
        target = null;
    }

}
