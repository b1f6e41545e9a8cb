/*
 * Releases the view references that were bound into a PeopleDetailsFragment, so the fragment stops
 * holding on to its views. unbind checks the stored target, hands it to unbindViews, which nulls
 * each view field, and then forgets it, so a second call throws.
 */
package com.belratro.wado.ui.main.people;

import butterknife.Unbinder;

public class PeopleDetailsFragmentUnbinder<T extends PeopleDetailsFragment>
        implements Unbinder {
    /**
     * Fragment whose fields get cleared; it is set to null after the first unbind, and that null
     * is what marks the bindings as released.
     */
    private T target;

    protected PeopleDetailsFragmentUnbinder(T target) {
        this.target = target;
    }

    @Override
    public final void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            unbindViews(target);
            target = null;
            return;
        }
    }

    /**
     * Only assigns null to fields; a subclass can override this hook to clear more, since unbind
     * itself is final.
     */
    protected void unbindViews(T peopleDetailsFragment) {
        peopleDetailsFragment.mPeopleTopicList = null;
        peopleDetailsFragment.mTopbar = null;
        peopleDetailsFragment.mListEmptyView = null;
        peopleDetailsFragment.mListEmptyLy = null;
        peopleDetailsFragment.mUserNameTv = null;
        peopleDetailsFragment.mHeadLayout = null;
        peopleDetailsFragment.mAvatar = null;
        peopleDetailsFragment.mAvatarRipple = null;
        peopleDetailsFragment.mGender = null;
        peopleDetailsFragment.mHeader = null;
        peopleDetailsFragment.mBack = null;
        peopleDetailsFragment.mBackRipple = null;
        peopleDetailsFragment.mSignature = null;
        peopleDetailsFragment.mFansNum = null;
        peopleDetailsFragment.mReport = null;
        peopleDetailsFragment.mTagLayout = null;
        peopleDetailsFragment.mBottomRipple = null;
        peopleDetailsFragment.mTalk = null;
        peopleDetailsFragment.mTopBackground = null;
        peopleDetailsFragment.mVipIcon = null;
        peopleDetailsFragment.mFollow = null;
        peopleDetailsFragment.mTitleUserName = null;
        peopleDetailsFragment.mApproveCount = null;
        peopleDetailsFragment.mReplyCount = null;
        peopleDetailsFragment.mFollowRipple = null;
        peopleDetailsFragment.mTopUserNameRipple = null;
        peopleDetailsFragment.mTopLine = null;
    }
}
