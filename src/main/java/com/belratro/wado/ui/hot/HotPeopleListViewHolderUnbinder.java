/*
 * Butter Knife unbinder for a HotPeopleListAdapter.ViewHolder: the first unbind passes the held
 * holder to unbindViews, which nulls all seventeen bound view fields, and then clears the
 * reference.
 */
package com.belratro.wado.ui.hot;

import butterknife.Unbinder;

public class HotPeopleListViewHolderUnbinder<T extends HotPeopleListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected HotPeopleListViewHolderUnbinder(T t) {
        this.target = t;
    }

    protected void unbindViews(T t) {
        t.mUsername = null;
        t.mSignature = null;
        t.mAvatar = null;
        t.mVipFlag = null;
        t.mFollow = null;
        t.mUserTopic1 = null;
        t.mUserTopic2 = null;
        t.mUserTopic3 = null;
        t.mTopicText1 = null;
        t.mTopicText2 = null;
        t.mTopicText3 = null;
        t.mUserTopicLy = null;
        t.mUserLy = null;
        t.mAvatarRipple = null;
        t.mUserTopicRipple = null;
        t.mFollowRipple = null;
        t.mMainCardView = null;
    }

    @Override
    public final void unbind() {
        if (this.target == null) {
            // Reached when unbind runs a second time, because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        unbindViews(this.target);
        this.target = null;
    }
}
