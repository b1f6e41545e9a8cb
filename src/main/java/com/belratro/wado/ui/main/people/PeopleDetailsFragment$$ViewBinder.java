/*
 * Binds the people-details fragment's views to its fields. bind casts the target to the fragment
 * type and passes it to bindFields. bindFields creates the unbinder first, then finds each
 * required view by id in source through the Finder, casts it to the field's type and assigns it. A
 * missing id or a wrong view type fails at that lookup, and the description string passed with the
 * call names the field. The unbinder created for the same target is returned, so the caller can
 * release these views later.
 */
package com.belratro.wado.ui.main.people;

import com.belratro.wado.R;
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

/**
 * T lets the binder serve PeopleDetailsFragment and any subclass of it.
 */
public class PeopleDetailsFragment$$ViewBinder<T extends PeopleDetailsFragment> implements ViewBinder {

   /**
    * Each lookup runs in the order written and stops at the first missing view, so fields before
    * the failure stay assigned while later ones do not.
    */
   public Unbinder bindFields(Finder finder, T target, Object source) {
      Unbinder unbinder = this.createUnbinder(target);
      // Each call passes the id twice, once to find the view and once to cast it, so a type
      // mismatch can report the id as well as the field.
      target.mPeopleTopicList = (ObservableHeaderListView)finder.castView(finder.findRequiredView(source, R.id.wado_list, "field \'mPeopleTopicList\'"), R.id.wado_list, "field \'mPeopleTopicList\'");
      target.mTopbar = (RelativeLayout)finder.castView(finder.findRequiredView(source, R.id.detail_top_bar, "field \'mTopbar\'"), R.id.detail_top_bar, "field \'mTopbar\'");
      target.mListEmptyView = (TextView)finder.castView(finder.findRequiredView(source, R.id.list_empty_view, "field \'mListEmptyView\'"), R.id.list_empty_view, "field \'mListEmptyView\'");
      target.mListEmptyLy = (LinearLayout)finder.castView(finder.findRequiredView(source, R.id.list_empty, "field \'mListEmptyLy\'"), R.id.list_empty, "field \'mListEmptyLy\'");
      target.mUserNameTv = (TextView)finder.castView(finder.findRequiredView(source, R.id.people_details_user_name_tv, "field \'mUserNameTv\'"), R.id.people_details_user_name_tv, "field \'mUserNameTv\'");
      target.mHeadLayout = (RelativeLayout)finder.castView(finder.findRequiredView(source, R.id.detail_head_layout, "field \'mHeadLayout\'"), R.id.detail_head_layout, "field \'mHeadLayout\'");
      // The avatar is a Fresco SimpleDraweeView, so the layout must use that class or a subclass
      // of it under this id.
      target.mAvatar = (SimpleDraweeView)finder.castView(finder.findRequiredView(source, R.id.people_details_avatar, "field \'mAvatar\'"), R.id.people_details_avatar, "field \'mAvatar\'");
      // Each RippleView field wraps a clickable control and receives the ripple listeners that the
      // fragment attaches.
      target.mAvatarRipple = (RippleView)finder.castView(finder.findRequiredView(source, R.id.ripple_avatar, "field \'mAvatarRipple\'"), R.id.ripple_avatar, "field \'mAvatarRipple\'");
      target.mGender = (ImageView)finder.castView(finder.findRequiredView(source, R.id.detail_gender, "field \'mGender\'"), R.id.detail_gender, "field \'mGender\'");
      target.mHeader = (RelativeLayout)finder.castView(finder.findRequiredView(source, R.id.detail_top, "field \'mHeader\'"), R.id.detail_top, "field \'mHeader\'");
      target.mBack = (ImageButton)finder.castView(finder.findRequiredView(source, R.id.back, "field \'mBack\'"), R.id.back, "field \'mBack\'");
      target.mBackRipple = (RippleView)finder.castView(finder.findRequiredView(source, R.id.ripple_back, "field \'mBackRipple\'"), R.id.ripple_back, "field \'mBackRipple\'");
      target.mSignature = (TextView)finder.castView(finder.findRequiredView(source, R.id.detail_signature, "field \'mSignature\'"), R.id.detail_signature, "field \'mSignature\'");
      target.mFansNum = (TextView)finder.castView(finder.findRequiredView(source, R.id.fans_num, "field \'mFansNum\'"), R.id.fans_num, "field \'mFansNum\'");
      target.mReport = (TextView)finder.castView(finder.findRequiredView(source, R.id.report, "field \'mReport\'"), R.id.report, "field \'mReport\'");
      target.mTagLayout = (LinearLayout)finder.castView(finder.findRequiredView(source, R.id.tag_layout, "field \'mTagLayout\'"), R.id.tag_layout, "field \'mTagLayout\'");
      target.mBottomRipple = (RippleView)finder.castView(finder.findRequiredView(source, R.id.ripple_bottom, "field \'mBottomRipple\'"), R.id.ripple_bottom, "field \'mBottomRipple\'");
      target.mTalk = (TextView)finder.castView(finder.findRequiredView(source, R.id.talk, "field \'mTalk\'"), R.id.talk, "field \'mTalk\'");
      // mTopBackground is typed as plain View, so any view type under this id works and castView
      // is skipped.
      target.mTopBackground = (View)finder.findRequiredView(source, R.id.top_background, "field \'mTopBackground\'");
      target.mVipIcon = (ImageView)finder.castView(finder.findRequiredView(source, R.id.detail_vip, "field \'mVipIcon\'"), R.id.detail_vip, "field \'mVipIcon\'");
      target.mFollow = (ImageButton)finder.castView(finder.findRequiredView(source, R.id.follow, "field \'mFollow\'"), R.id.follow, "field \'mFollow\'");
      target.mTitleUserName = (TextView)finder.castView(finder.findRequiredView(source, R.id.title_user_name, "field \'mTitleUserName\'"), R.id.title_user_name, "field \'mTitleUserName\'");
      target.mApproveCount = (TextView)finder.castView(finder.findRequiredView(source, R.id.approve_count, "field \'mApproveCount\'"), R.id.approve_count, "field \'mApproveCount\'");
      target.mReplyCount = (TextView)finder.castView(finder.findRequiredView(source, R.id.reply_count, "field \'mReplyCount\'"), R.id.reply_count, "field \'mReplyCount\'");
      target.mFollowRipple = (RippleView)finder.castView(finder.findRequiredView(source, R.id.ripple_follow, "field \'mFollowRipple\'"), R.id.ripple_follow, "field \'mFollowRipple\'");
      target.mTopUserNameRipple = (RippleView)finder.castView(finder.findRequiredView(source, R.id.ripple_top_user_name, "field \'mTopUserNameRipple\'"), R.id.ripple_top_user_name, "field \'mTopUserNameRipple\'");
      // mTopLine is also a plain View, so it is only looked up and not cast.
      target.mTopLine = (View)finder.findRequiredView(source, R.id.top_line, "field \'mTopLine\'");
      return unbinder;
   }

   /**
    * Protected so that a subclass of this binder can return its own unbinder for the same target.
    */
   protected PeopleDetailsFragmentUnbinder<T> createUnbinder(T target) {
      return new PeopleDetailsFragmentUnbinder<>(target);
   }
   @Override
   public Unbinder bind(Finder finder, Object target, Object source) {
      // This unchecked cast throws ClassCastException here if target is not a
      // PeopleDetailsFragment, before any field is bound.
      return bindFields(finder, (T) target, source);
   }
}
