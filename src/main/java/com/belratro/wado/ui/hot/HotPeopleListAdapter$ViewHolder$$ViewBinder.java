package com.belratro.wado.ui.hot;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HotPeopleListAdapter$ViewHolder$$ViewBinder<T extends HotPeopleListAdapter.ViewHolder> implements ViewBinder {
  public Unbinder bindViews(Finder finder, T target, Object source) {
    HotPeopleListViewHolderUnbinder<T> unbinder = createUnbinder(target);
    target.mUsername = finder.castView((View) finder.findRequiredView(source, 2131559556, "field 'mUsername'"), 2131559556, "field 'mUsername'");
    target.mSignature = finder.castView((View) finder.findRequiredView(source, 2131559557, "field 'mSignature'"), 2131559557, "field 'mSignature'");
    target.mAvatar = finder.castView((View) finder.findRequiredView(source, 2131559555, "field 'mAvatar'"), 2131559555, "field 'mAvatar'");
    target.mVipFlag = finder.castView((View) finder.findRequiredView(source, 2131559362, "field 'mVipFlag'"), 2131559362, "field 'mVipFlag'");
    target.mFollow = finder.castView((View) finder.findRequiredView(source, 2131559559, "field 'mFollow'"), 2131559559, "field 'mFollow'");
    target.mUserTopic1 = finder.castView((View) finder.findRequiredView(source, 2131559562, "field 'mUserTopic1'"), 2131559562, "field 'mUserTopic1'");
    target.mUserTopic2 = finder.castView((View) finder.findRequiredView(source, 2131559565, "field 'mUserTopic2'"), 2131559565, "field 'mUserTopic2'");
    target.mUserTopic3 = finder.castView((View) finder.findRequiredView(source, 2131559568, "field 'mUserTopic3'"), 2131559568, "field 'mUserTopic3'");
    target.mTopicText1 = finder.castView((View) finder.findRequiredView(source, 2131559563, "field 'mTopicText1'"), 2131559563, "field 'mTopicText1'");
    target.mTopicText2 = finder.castView((View) finder.findRequiredView(source, 2131559566, "field 'mTopicText2'"), 2131559566, "field 'mTopicText2'");
    target.mTopicText3 = finder.castView((View) finder.findRequiredView(source, 2131559569, "field 'mTopicText3'"), 2131559569, "field 'mTopicText3'");
    target.mUserTopicLy = finder.castView((View) finder.findRequiredView(source, 2131559561, "field 'mUserTopicLy'"), 2131559561, "field 'mUserTopicLy'");
    target.mUserLy = finder.castView((View) finder.findRequiredView(source, 2131559551, "field 'mUserLy'"), 2131559551, "field 'mUserLy'");
    target.mAvatarRipple = finder.castView((View) finder.findRequiredView(source, 2131559554, "field 'mAvatarRipple'"), 2131559554, "field 'mAvatarRipple'");
    target.mUserTopicRipple = finder.castView((View) finder.findRequiredView(source, 2131559560, "field 'mUserTopicRipple'"), 2131559560, "field 'mUserTopicRipple'");
    target.mFollowRipple = finder.castView((View) finder.findRequiredView(source, 2131559558, "field 'mFollowRipple'"), 2131559558, "field 'mFollowRipple'");
    target.mMainCardView = finder.castView((View) finder.findRequiredView(source, 2131559552, "field 'mMainCardView'"), 2131559552, "field 'mMainCardView'");
    return unbinder;
  }

  protected HotPeopleListViewHolderUnbinder<T> createUnbinder(T target) {
    return new HotPeopleListViewHolderUnbinder(target);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T)(HotPeopleListAdapter.ViewHolder) target, source);
  }
}
