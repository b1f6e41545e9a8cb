package com.belratro.wado.ui.data;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PersonalDataFragment$$ViewBinder<T extends PersonalDataFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    PersonalDataFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131558918, "field 'mRoughInfo'");
    target.mRoughInfo = finder.castView(view, 2131558918, "field 'mRoughInfo'");
    view = finder.findRequiredView(source, 2131558925, "field 'mInfoNotCompleteTipLy'");
    target.mInfoNotCompleteTipLy = finder.castView(view, 2131558925, "field 'mInfoNotCompleteTipLy'");
    view = finder.findRequiredView(source, 2131558927, "field 'mInfoNotCompleteTipTv'");
    target.mInfoNotCompleteTipTv = finder.castView(view, 2131558927, "field 'mInfoNotCompleteTipTv'");
    view = finder.findRequiredView(source, 2131558919, "field 'mAvatarImageView'");
    target.mAvatarImageView = finder.castView(view, 2131558919, "field 'mAvatarImageView'");
    view = finder.findRequiredView(source, 2131558921, "field 'mUserName'");
    target.mUserName = finder.castView(view, 2131558921, "field 'mUserName'");
    view = finder.findRequiredView(source, 2131558924, "field 'mPhoneNum'");
    target.mPhoneNum = finder.castView(view, 2131558924, "field 'mPhoneNum'");
    view = finder.findRequiredView(source, 2131558923, "field 'mAccountTitle'");
    target.mAccountTitle = finder.castView(view, 2131558923, "field 'mAccountTitle'");
    view = finder.findRequiredView(source, 2131558938, "field 'mMyTopicNum'");
    target.mMyTopicNum = finder.castView(view, 2131558938, "field 'mMyTopicNum'");
    view = finder.findRequiredView(source, 2131558942, "field 'mMyTagNum'");
    target.mMyTagNum = finder.castView(view, 2131558942, "field 'mMyTagNum'");
    view = finder.findRequiredView(source, 2131558939, "field 'mMyTagEnter'");
    target.mMyTagEnter = finder.castView(view, 2131558939, "field 'mMyTagEnter'");
    view = finder.findRequiredView(source, 2131558935, "field 'mMyTopicEnter'");
    target.mMyTopicEnter = finder.castView(view, 2131558935, "field 'mMyTopicEnter'");
    view = finder.findRequiredView(source, 2131558943, "field 'mCollectionsTopicEnter'");
    target.mCollectionsTopicEnter = finder.castView(view, 2131558943, "field 'mCollectionsTopicEnter'");
    view = finder.findRequiredView(source, 2131558946, "field 'mApplyVipEnter'");
    target.mApplyVipEnter = finder.castView(view, 2131558946, "field 'mApplyVipEnter'");
    view = finder.findRequiredView(source, 2131558948, "field 'mSettingsEnter'");
    target.mSettingsEnter = finder.castView(view, 2131558948, "field 'mSettingsEnter'");
    view = finder.findRequiredView(source, 2131558929, "field 'mIntegrationContainer'");
    target.mIntegrationContainer = finder.castView(view, 2131558929, "field 'mIntegrationContainer'");
    view = finder.findRequiredView(source, 2131558930, "field 'mIntegral'");
    target.mIntegral = finder.castView(view, 2131558930, "field 'mIntegral'");
    view = finder.findRequiredView(source, 2131558931, "field 'mMeetOtherContainer'");
    target.mMeetOtherContainer = finder.castView(view, 2131558931, "field 'mMeetOtherContainer'");
    view = finder.findRequiredView(source, 2131558932, "field 'mMeetOtherNum'");
    target.mMeetOtherNum = finder.castView(view, 2131558932, "field 'mMeetOtherNum'");
    view = finder.findRequiredView(source, 2131558933, "field 'mMeetMeContainer'");
    target.mMeetMeContainer = finder.castView(view, 2131558933, "field 'mMeetMeContainer'");
    view = finder.findRequiredView(source, 2131558934, "field 'mMeetMeNum'");
    target.mMeetMeNum = finder.castView(view, 2131558934, "field 'mMeetMeNum'");
    view = finder.findRequiredView(source, 2131558928, "field 'mDisableTip'");
    target.mDisableTip = finder.castView(view, 2131558928, "field 'mDisableTip'");
    view = finder.findRequiredView(source, 2131558922, "field 'mVipIcon'");
    target.mVipIcon = finder.castView(view, 2131558922, "field 'mVipIcon'");
    return unbinder;
  }

  protected PersonalDataFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new PersonalDataFragment$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PersonalDataFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    public void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      T target = this.target;

      target.mRoughInfo = null;
      target.mInfoNotCompleteTipLy = null;
      target.mInfoNotCompleteTipTv = null;
      target.mAvatarImageView = null;
      target.mUserName = null;
      target.mPhoneNum = null;
      target.mAccountTitle = null;
      target.mMyTopicNum = null;
      target.mMyTagNum = null;
      target.mMyTagEnter = null;
      target.mMyTopicEnter = null;
      target.mCollectionsTopicEnter = null;
      target.mApplyVipEnter = null;
      target.mSettingsEnter = null;
      target.mIntegrationContainer = null;
      target.mIntegral = null;
      target.mMeetOtherContainer = null;
      target.mMeetOtherNum = null;
      target.mMeetMeContainer = null;
      target.mMeetMeNum = null;
      target.mDisableTip = null;
      target.mVipIcon = null;

      this.target = null;
    }
  }
}
