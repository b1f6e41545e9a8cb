/*
 * Clears the view references of a PeopleTopicAdapter$ViewHolder when its bindings are released, as
 * a one-shot: unbind nulls every field through unbindViews, then forgets the holder, and any later
 * call throws IllegalStateException.
 */
package com.belratro.wado.ui.main.people;

import butterknife.Unbinder;

public class PeopleTopicViewHolderUnbinder<T extends PeopleTopicAdapter$ViewHolder>
        implements Unbinder {
    private T target;

    protected PeopleTopicViewHolderUnbinder(T target) {
        this.target = target;
    }

    @Override
    public final void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            unbindViews(target);
            // Dropping the target is what makes a second unbind throw rather than silently clear
            // again.
            target = null;
            return;
        }
    }

    /**
     * Overridable hook; the fields cleared here are the same set the view binder assigns.
     */
    protected void unbindViews(T holder) {
        holder.mMainLayout = null;
        holder.mMainCardView = null;
        holder.mTopicImage = null;
        holder.mApproveCircle = null;
        holder.mApproveThumb = null;
        holder.mTopicContext = null;
        holder.mCreateTime = null;
        holder.mApproveLayout = null;
        holder.mApproveIcon = null;
        holder.mApproveNum = null;
        holder.mReplyNumber = null;
        holder.mReplyListLayout = null;
        holder.mUserLayout = null;
        holder.mShareCount = null;
        holder.mRecommendIcon = null;
        holder.mRecommendPkLyRipple = null;
        holder.mRecommendPkNum = null;
        holder.mTopicImageRipple = null;
        holder.mReplyListLayoutRipple = null;
        holder.mShareLayoutRipple = null;
        holder.mReplyLayoutRipple = null;
        holder.mBiuLayout = null;
    }
}
