/*
 * Releases the views a reply-list view holder keeps (avatar, name, text, time, image, approve and
 * launching views), so the holder stops referencing them after unbinding.
 */
package com.belratro.wado.ui.main.topic;

import butterknife.Unbinder;

public class TopicReplyUnbinder<T extends TopicReplyAdapter$ViewHolder> implements Unbinder {
    private T target;

    protected TopicReplyUnbinder(T target) {
        this.target = target;
    }

    @Override
    public final void unbind() {
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        clearViews(target);
        target = null;
    }

    /**
     * Overridable hook. A subclass that adds fields should call super so that these fields are
     * still cleared.
     */
    protected void clearViews(T target) {
        target.mUserAvatar = null;
        target.mUsername = null;
        target.mReplyText = null;
        target.mCreateTime = null;
        target.mReplyImage = null;
        target.mVipFlag = null;
        target.mReplyImageLy = null;
        target.mApproveLy = null;
        target.mApproveIcon = null;
        target.mApproveNum = null;
        target.mAvatarLy = null;
        target.mLaunchingLy = null;
        target.mLaunching = null;
        target.mLaunchingRetry = null;
        target.mReplyImageMask = null;
    }
}
