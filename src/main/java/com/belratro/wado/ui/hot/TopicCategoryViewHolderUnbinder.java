/*
 * Butter Knife unbinder for a TopicCategoryAdapter.ViewHolder. unbind hands the held holder to
 * unbindViews, which nulls its fifteen bound view fields, and then drops the reference so the
 * holder is released only once.
 */
package com.belratro.wado.ui.hot;

import butterknife.Unbinder;

public class TopicCategoryViewHolderUnbinder<T extends TopicCategoryAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected TopicCategoryViewHolderUnbinder(T t) {
        this.target = t;
    }

    protected void unbindViews(T t) {
        t.mTopicImage = null;
        t.mAvatarRipple = null;
        t.mTopicImageLayoutRipple = null;
        t.mTopicContent = null;
        t.mAvatar = null;
        t.mUserName = null;
        t.mReplyNumber = null;
        t.mCreateTime = null;
        t.mApproveIcon = null;
        t.mApproveNum = null;
        t.mApproveCircle = null;
        t.mApproveThumb = null;
        t.mVipIcon = null;
        t.mRecommendIcon = null;
        t.mCardView = null;
    }

    @Override
    public final void unbind() {
        // A second unbind finds target null and throws IllegalStateException instead of touching
        // the holder again.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        unbindViews(this.target);
        this.target = null;
    }
}
