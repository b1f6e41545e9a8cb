/*
 * Binds the hot-people row's views into a HotPeopleListAdapter.ViewHolder through Butter Knife.
 * bind is the untyped entry point; it casts the target and hands off to bindViews, which first
 * gets an unbinder from createUnbinder and then fills each holder field by looking up a required
 * view id in the source and casting it to the field's type. The holder fields are assigned
 * directly, so they must stay non-private and their types must match the views in the layout.
 */
package com.belratro.wado.ui.hot;

import com.belratro.wado.R;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HotPeopleListAdapter$ViewHolder$$ViewBinder<T extends HotPeopleListAdapter.ViewHolder> implements ViewBinder {
  /**
   * Every lookup is required, so if the layout lacks any of these ids binding fails instead of
   * leaving a null field. The quoted field name is used only to describe the failure. The unbinder
   * is created before any field is set and is returned once all seventeen fields have been
   * assigned.
   */
  public Unbinder bindViews(Finder finder, T target, Object source) {
    HotPeopleListViewHolderUnbinder<T> unbinder = createUnbinder(target);
    // castView casts to the type of the assigned field (here a TextView), so a layout view of
    // another class fails at this point.
    target.mUsername = finder.castView((View) finder.findRequiredView(source, R.id.username, "field 'mUsername'"), R.id.username, "field 'mUsername'");
    target.mSignature = finder.castView((View) finder.findRequiredView(source, R.id.square_recommend_user_signature, "field 'mSignature'"), R.id.square_recommend_user_signature, "field 'mSignature'");
    target.mAvatar = finder.castView((View) finder.findRequiredView(source, R.id.square_recommend_user_avatar, "field 'mAvatar'"), R.id.square_recommend_user_avatar, "field 'mAvatar'");
    target.mVipFlag = finder.castView((View) finder.findRequiredView(source, R.id.vip_flag, "field 'mVipFlag'"), R.id.vip_flag, "field 'mVipFlag'");
    target.mFollow = finder.castView((View) finder.findRequiredView(source, R.id.hot_people_list_follow, "field 'mFollow'"), R.id.hot_people_list_follow, "field 'mFollow'");
    target.mUserTopic1 = finder.castView((View) finder.findRequiredView(source, R.id.user_topic_1, "field 'mUserTopic1'"), R.id.user_topic_1, "field 'mUserTopic1'");
    target.mUserTopic2 = finder.castView((View) finder.findRequiredView(source, R.id.user_topic_2, "field 'mUserTopic2'"), R.id.user_topic_2, "field 'mUserTopic2'");
    target.mUserTopic3 = finder.castView((View) finder.findRequiredView(source, R.id.user_topic_3, "field 'mUserTopic3'"), R.id.user_topic_3, "field 'mUserTopic3'");
    target.mTopicText1 = finder.castView((View) finder.findRequiredView(source, R.id.topic_text_1, "field 'mTopicText1'"), R.id.topic_text_1, "field 'mTopicText1'");
    target.mTopicText2 = finder.castView((View) finder.findRequiredView(source, R.id.topic_text_2, "field 'mTopicText2'"), R.id.topic_text_2, "field 'mTopicText2'");
    target.mTopicText3 = finder.castView((View) finder.findRequiredView(source, R.id.topic_text_3, "field 'mTopicText3'"), R.id.topic_text_3, "field 'mTopicText3'");
    target.mUserTopicLy = finder.castView((View) finder.findRequiredView(source, R.id.user_topic_ly, "field 'mUserTopicLy'"), R.id.user_topic_ly, "field 'mUserTopicLy'");
    target.mUserLy = finder.castView((View) finder.findRequiredView(source, R.id.main_layout, "field 'mUserLy'"), R.id.main_layout, "field 'mUserLy'");
    target.mAvatarRipple = finder.castView((View) finder.findRequiredView(source, R.id.avatar_ripple, "field 'mAvatarRipple'"), R.id.avatar_ripple, "field 'mAvatarRipple'");
    target.mUserTopicRipple = finder.castView((View) finder.findRequiredView(source, R.id.user_topic_ripple, "field 'mUserTopicRipple'"), R.id.user_topic_ripple, "field 'mUserTopicRipple'");
    target.mFollowRipple = finder.castView((View) finder.findRequiredView(source, R.id.follow_ripple, "field 'mFollowRipple'"), R.id.follow_ripple, "field 'mFollowRipple'");
    target.mMainCardView = finder.castView((View) finder.findRequiredView(source, R.id.main_cardview, "field 'mMainCardView'"), R.id.main_cardview, "field 'mMainCardView'");
    return unbinder;
  }

  /**
   * Protected so a subclass can supply a different unbinder; it is called once per bindViews,
   * before any lookup.
   */
  protected HotPeopleListViewHolderUnbinder<T> createUnbinder(T target) {
    return new HotPeopleListViewHolderUnbinder(target);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // Unchecked cast: a target that is not a ViewHolder throws ClassCastException here, before any
    // view is looked up.
    return bindViews(finder, (T)(HotPeopleListAdapter.ViewHolder) target, source);
  }
}
