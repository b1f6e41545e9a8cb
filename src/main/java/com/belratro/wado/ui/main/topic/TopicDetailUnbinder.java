/*
 * Releases every view reference that binding stored on a topic detail fragment, from the header,
 * approve and reply sections through the emotion input, share and collect controls, so the
 * fragment holds no views once it is unbound. unbind runs once per instance: it clears the fields
 * through clearViews and then drops its own target.
 */
package com.belratro.wado.ui.main.topic;

import butterknife.Unbinder;

public class TopicDetailUnbinder<T extends TopicDetailFragment> implements Unbinder {
    private T target;

    protected TopicDetailUnbinder(T target) {
        this.target = target;
    }

    @Override
    public final void unbind() {
        // Guards against a second unbind, because target is nulled after the first one; calling
        // unbind twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        clearViews(target);
        // Nulling the target releases this unbinder's own reference to the fragment and arms the
        // guard above.
        target = null;
    }

    /**
     * Protected so a subclass can clear extra fields, calling super to keep these cleared. It only
     * writes null to the fields and never changes the views themselves.
     */
    protected void clearViews(T target) {
        target.mUserAvatar = null;
        target.mTopicImage = null;
        target.mAddress = null;
        target.mLocationIcon = null;
        target.mAddressLy = null;
        target.mApproveDivider = null;
        target.mApproveContainer = null;
        target.mApproveNumber = null;
        target.mContentText = null;
        target.mReplyNumber = null;
        target.mReplyEmpty = null;
        target.mMoreApproveUser = null;
        target.mMainLayout = null;
        target.mRecommendIcon = null;
        target.mBarrageScreen = null;
        target.mTopicImageLayout = null;
        target.mTopicImageRipple = null;
        target.mBarrageSwitch = null;
        target.mTopicDownload = null;
        target.mTopicShareQq = null;
        target.mTopicShareWechat = null;
        target.mTopicShareOption = null;
        target.mTopicReport = null;
        target.mTopicDelete = null;
        target.mReplyList = null;
        target.mTopicCollectIcon = null;
        target.mTopicCollectTx = null;
        target.mTopicCollect = null;
        target.mTopbarBackBtn = null;
        target.mTopbarUsername = null;
        target.mTopbarCreatetime = null;
        target.mReplyInputContainer = null;
        target.mReplyInputContainer2 = null;
        target.mReplyInput = null;
        target.mReplyInputBottom = null;
        target.mEmotionEnter = null;
        target.mEmotionEnterBottom = null;
        target.mKeybordEnter = null;
        target.mReplyButton = null;
        target.mReplyButtonLy = null;
        target.mEmotionContainer = null;
        target.mEmotionPager = null;
        target.mReplyMask = null;
        target.mApproveCircle = null;
        target.mApproveThumb = null;
        target.mVipFlag = null;
        target.mAttendRipple = null;
        target.mTopicBackRipple = null;
        target.mAttend = null;
        target.mApproveTopicUserList = null;
        target.mPkEnterBottom = null;
        target.mPkEnter = null;
    }
}
