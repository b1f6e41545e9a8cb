/*
 * Clears every view field the recommended-user list's view holder keeps: the invitation row, the
 * contact user row, the recommended user row, its three topic thumbnails and texts, the general
 * user icons, and the ripple wrappers. Only the first unbind does this work; it then drops its
 * target, and any later call throws IllegalStateException.
 */
package com.belratro.wado.ui.square;

import butterknife.Unbinder;

public class SquareRecommendUserUnbinder<T extends SquareRecommendUserRecycleAdapter$ViewHolder> implements Unbinder {
    private T target;

    protected SquareRecommendUserUnbinder(final T target) {
        this.target = target;
    }

    /**
     * Only writes null and does not check the target, leaving that check to unbind; being
     * protected, it can be overridden to clear further fields.
     */
    protected void unbindFields(T target) {
        target.mInvitationLayout = null;
        target.mInvitationView = null;
        target.mInvitationQq = null;
        target.mInvitationWechat = null;

        target.mFollowContactUserLayout = null;
        target.mFollowContactUserTitle = null;
        target.mFollowContactUserAvatar = null;
        target.mFollowContactUserName = null;
        target.mFollowContactFollowIcon = null;
        target.mContactUserVipIcon = null;

        target.mFollowRecommendUserLayout = null;
        target.mFollowRecommendUserTitle = null;
        target.mFollowRecommendUserAvatar = null;
        target.mFollowRecommendUserName = null;
        target.mFollowRecommendUserSignature = null;
        target.mFollowRecommendFollowIcon = null;

        target.mFollowRecommendUserTopicLayout = null;
        target.mFollowRecommendUserTopicImage1 = null;
        target.mFollowRecommendUserTopicImage2 = null;
        target.mFollowRecommendUserTopicImage3 = null;
        target.mFollowRecommendUserTopicText1 = null;
        target.mFollowRecommendUserTopicText2 = null;
        target.mFollowRecommendUserTopicText3 = null;

        target.mUserLayout = null;
        target.mVipIcon = null;
        target.mGifIcon1 = null;
        target.mGifIcon2 = null;
        target.mGifIcon3 = null;

        target.mContactUserAvatarRipple = null;
        target.mContactUserFollowRipple = null;
        target.mRecommendUserAvatarRipple = null;
        target.mRecommendUserFollowRipple = null;
        target.mRecommendTopicLayoutRipple = null;
    }

    @Override
    public final void unbind() {
        T target = this.target;
        // A null target means an earlier unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        unbindFields(target);
        // Forgetting the holder here leaves the unbinder with no reference to it.
        this.target = null;
    }
}
