package com.belratro.wado.ui.main.people;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.ui.widget.ObservableHeaderListView;
import com.belratro.wado.ui.widget.RippleView;

public class PeopleDetailsFragment$$ViewBinder<T extends PeopleDetailsFragment> implements ViewBinder {

   public Unbinder bindFields(Finder finder, T target, Object source) {
      Unbinder unbinder = this.createUnbinder(target);
      target.mPeopleTopicList = (ObservableHeaderListView)finder.castView(finder.findRequiredView(source, 2131558907, "field \'mPeopleTopicList\'"), 2131558907, "field \'mPeopleTopicList\'");
      target.mTopbar = (RelativeLayout)finder.castView(finder.findRequiredView(source, 2131558908, "field \'mTopbar\'"), 2131558908, "field \'mTopbar\'");
      target.mListEmptyView = (TextView)finder.castView(finder.findRequiredView(source, 2131558906, "field \'mListEmptyView\'"), 2131558906, "field \'mListEmptyView\'");
      target.mListEmptyLy = (LinearLayout)finder.castView(finder.findRequiredView(source, 2131558904, "field \'mListEmptyLy\'"), 2131558904, "field \'mListEmptyLy\'");
      target.mUserNameTv = (TextView)finder.castView(finder.findRequiredView(source, 2131559286, "field \'mUserNameTv\'"), 2131559286, "field \'mUserNameTv\'");
      target.mHeadLayout = (RelativeLayout)finder.castView(finder.findRequiredView(source, 2131559281, "field \'mHeadLayout\'"), 2131559281, "field \'mHeadLayout\'");
      target.mAvatar = (SimpleDraweeView)finder.castView(finder.findRequiredView(source, 2131559283, "field \'mAvatar\'"), 2131559283, "field \'mAvatar\'");
      target.mAvatarRipple = (RippleView)finder.castView(finder.findRequiredView(source, 2131559282, "field \'mAvatarRipple\'"), 2131559282, "field \'mAvatarRipple\'");
      target.mGender = (ImageView)finder.castView(finder.findRequiredView(source, 2131559284, "field \'mGender\'"), 2131559284, "field \'mGender\'");
      target.mHeader = (RelativeLayout)finder.castView(finder.findRequiredView(source, 2131559279, "field \'mHeader\'"), 2131559279, "field \'mHeader\'");
      target.mBack = (ImageButton)finder.castView(finder.findRequiredView(source, 2131558911, "field \'mBack\'"), 2131558911, "field \'mBack\'");
      target.mBackRipple = (RippleView)finder.castView(finder.findRequiredView(source, 2131558910, "field \'mBackRipple\'"), 2131558910, "field \'mBackRipple\'");
      target.mSignature = (TextView)finder.castView(finder.findRequiredView(source, 2131559288, "field \'mSignature\'"), 2131559288, "field \'mSignature\'");
      target.mFansNum = (TextView)finder.castView(finder.findRequiredView(source, 2131559290, "field \'mFansNum\'"), 2131559290, "field \'mFansNum\'");
      target.mReport = (TextView)finder.castView(finder.findRequiredView(source, 2131558914, "field \'mReport\'"), 2131558914, "field \'mReport\'");
      target.mTagLayout = (LinearLayout)finder.castView(finder.findRequiredView(source, 2131559293, "field \'mTagLayout\'"), 2131559293, "field \'mTagLayout\'");
      target.mBottomRipple = (RippleView)finder.castView(finder.findRequiredView(source, 2131558433, "field \'mBottomRipple\'"), 2131558433, "field \'mBottomRipple\'");
      target.mTalk = (TextView)finder.castView(finder.findRequiredView(source, 2131558916, "field \'mTalk\'"), 2131558916, "field \'mTalk\'");
      target.mTopBackground = (View)finder.findRequiredView(source, 2131558909, "field \'mTopBackground\'");
      target.mVipIcon = (ImageView)finder.castView(finder.findRequiredView(source, 2131559287, "field \'mVipIcon\'"), 2131559287, "field \'mVipIcon\'");
      target.mFollow = (ImageButton)finder.castView(finder.findRequiredView(source, 2131559295, "field \'mFollow\'"), 2131559295, "field \'mFollow\'");
      target.mTitleUserName = (TextView)finder.castView(finder.findRequiredView(source, 2131558913, "field \'mTitleUserName\'"), 2131558913, "field \'mTitleUserName\'");
      target.mApproveCount = (TextView)finder.castView(finder.findRequiredView(source, 2131559291, "field \'mApproveCount\'"), 2131559291, "field \'mApproveCount\'");
      target.mReplyCount = (TextView)finder.castView(finder.findRequiredView(source, 2131559292, "field \'mReplyCount\'"), 2131559292, "field \'mReplyCount\'");
      target.mFollowRipple = (RippleView)finder.castView(finder.findRequiredView(source, 2131559294, "field \'mFollowRipple\'"), 2131559294, "field \'mFollowRipple\'");
      target.mTopUserNameRipple = (RippleView)finder.castView(finder.findRequiredView(source, 2131558912, "field \'mTopUserNameRipple\'"), 2131558912, "field \'mTopUserNameRipple\'");
      target.mTopLine = (View)finder.findRequiredView(source, 2131558915, "field \'mTopLine\'");
      return unbinder;
   }

   protected PeopleDetailsFragmentUnbinder<T> createUnbinder(T target) {
      return new PeopleDetailsFragmentUnbinder<>(target);
   }
   @Override
   public Unbinder bind(Finder finder, Object target, Object source) {
      return bindFields(finder, (T) target, source);
   }
}
