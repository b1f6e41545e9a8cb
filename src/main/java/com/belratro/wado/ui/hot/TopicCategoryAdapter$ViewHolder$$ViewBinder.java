package com.belratro.wado.ui.hot;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class TopicCategoryAdapter$ViewHolder$$ViewBinder<T extends TopicCategoryAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    TopicCategoryViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131558808, "field 'mTopicImage'");
    target.mTopicImage = finder.castView(view, 2131558808, "field 'mTopicImage'");
    view = finder.findRequiredView(source, 2131559194, "field 'mAvatarRipple'");
    target.mAvatarRipple = finder.castView(view, 2131559194, "field 'mAvatarRipple'");
    view = finder.findRequiredView(source, 2131559584, "field 'mTopicImageLayoutRipple'");
    target.mTopicImageLayoutRipple = finder.castView(view, 2131559584, "field 'mTopicImageLayoutRipple'");
    view = finder.findRequiredView(source, 2131559530, "field 'mTopicContent'");
    target.mTopicContent = finder.castView(view, 2131559530, "field 'mTopicContent'");
    view = finder.findRequiredView(source, 2131559195, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, 2131559195, "field 'mAvatar'");
    view = finder.findRequiredView(source, 2131559198, "field 'mUserName'");
    target.mUserName = finder.castView(view, 2131559198, "field 'mUserName'");
    view = finder.findRequiredView(source, 2131559423, "field 'mReplyNumber'");
    target.mReplyNumber = finder.castView(view, 2131559423, "field 'mReplyNumber'");
    view = finder.findRequiredView(source, 2131559589, "field 'mCreateTime'");
    target.mCreateTime = finder.castView(view, 2131559589, "field 'mCreateTime'");
    view = finder.findRequiredView(source, 2131559421, "field 'mApproveIcon'");
    target.mApproveIcon = finder.castView(view, 2131559421, "field 'mApproveIcon'");
    view = finder.findRequiredView(source, 2131559422, "field 'mApproveNum'");
    target.mApproveNum = finder.castView(view, 2131559422, "field 'mApproveNum'");
    view = finder.findRequiredView(source, 2131559585, "field 'mApproveCircle'");
    target.mApproveCircle = view;
    view = finder.findRequiredView(source, 2131559586, "field 'mApproveThumb'");
    target.mApproveThumb = finder.castView(view, 2131559586, "field 'mApproveThumb'");
    view = finder.findRequiredView(source, 2131559199, "field 'mVipIcon'");
    target.mVipIcon = finder.castView(view, 2131559199, "field 'mVipIcon'");
    view = finder.findRequiredView(source, 2131559587, "field 'mRecommendIcon'");
    target.mRecommendIcon = finder.castView(view, 2131559587, "field 'mRecommendIcon'");
    view = finder.findRequiredView(source, 2131559583, "field 'mCardView'");
    target.mCardView = finder.castView(view, 2131559583, "field 'mCardView'");
    return unbinder;
  }

  protected TopicCategoryViewHolderUnbinder<T> createUnbinder(T target) {
    return new TopicCategoryViewHolderUnbinder<T>(target);
  }
}
