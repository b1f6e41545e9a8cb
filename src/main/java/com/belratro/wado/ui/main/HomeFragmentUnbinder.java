/*
 * Clears the view references that were bound into a home fragment. The unbinder keeps its target
 * until unbind runs, then drops it, so each instance can release views only once.
 */
package com.belratro.wado.ui.main;

import butterknife.Unbinder;

public class HomeFragmentUnbinder<T extends HomeFragment>
        implements Unbinder {
    private T target;

    protected HomeFragmentUnbinder(T paramT) {
        this.target = paramT;
    }

    /**
     * Sets each bound view field on the given target to null. It is protected, so a subclass can
     * override it to clear more fields; unbind calls it with the target it still holds.
     */
    protected void releaseViews(T paramT) {
        paramT.mHomeContainer = null;
        paramT.mViewPager = null;
        paramT.mSearchEventAndPeopleImg = null;
        paramT.mMeetListImg = null;
        paramT.mMessageCenterImg = null;
        paramT.mPersonDataImg = null;
        paramT.mSquateText = null;
        paramT.mSearchEventAndPeopleTv = null;
        paramT.mMessageCenterTv = null;
        paramT.mPersonDataTv = null;
        paramT.mLaunchEvent = null;
        paramT.mLaunchLy = null;
        paramT.mSearchEventAndPeople = null;
        paramT.mMeetList = null;
        paramT.mMessageCenter = null;
        paramT.mPersonData = null;
        paramT.mUnreadMsgNum = null;
        paramT.mBottomLayout = null;
        paramT.mBottomMenu = null;
        paramT.mChooseAllRipple = null;
        paramT.mBottomLine = null;
    }

    @Override
    public final void unbind() {
        // A null target means this unbinder was already used, so a second call throws instead of
        // silently passing.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        releaseViews(this.target);
        this.target = null;
    }
}
