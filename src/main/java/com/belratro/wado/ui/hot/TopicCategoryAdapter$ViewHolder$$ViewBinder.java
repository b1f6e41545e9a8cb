/*
 * Binds the views of one topic-category list row to the fields of a view holder. It looks up each
 * view by resource id inside the given source and casts it to the field's type. bind hands
 * straight to bindViews, which first creates the unbinder for the target, then fills the fifteen
 * fields in a fixed sequence and returns that unbinder. The string passed with each lookup names
 * the field, so a failed lookup or cast can report which field it was meant for.
 */
package com.belratro.wado.ui.hot;

import com.belratro.wado.R;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class TopicCategoryAdapter$ViewHolder$$ViewBinder<T extends TopicCategoryAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Delegates all the work to bindViews, which is public and can also be called directly with
    // the same arguments.
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The unbinder is created from the target before any view is looked up, and this same instance
    // is what the method returns at the end.
    TopicCategoryViewHolderUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; each result is cast and stored in its field before the
    // next lookup overwrites it.
    View view;
    // findRequiredView throws rather than returning null when the id is missing from source, so
    // every field below is non-null once bindViews returns normally.
    view = finder.findRequiredView(source, R.id.topic_category_topic_image, "field 'mTopicImage'");
    target.mTopicImage = finder.castView(view, R.id.topic_category_topic_image, "field 'mTopicImage'");
    view = finder.findRequiredView(source, R.id.topic_category_avatar_ripple, "field 'mAvatarRipple'");
    target.mAvatarRipple = finder.castView(view, R.id.topic_category_avatar_ripple, "field 'mAvatarRipple'");
    view = finder.findRequiredView(source, R.id.topic_category_topic_image_layout_ripple, "field 'mTopicImageLayoutRipple'");
    target.mTopicImageLayoutRipple = finder.castView(view, R.id.topic_category_topic_image_layout_ripple, "field 'mTopicImageLayoutRipple'");
    view = finder.findRequiredView(source, R.id.item_topic_context, "field 'mTopicContent'");
    target.mTopicContent = finder.castView(view, R.id.item_topic_context, "field 'mTopicContent'");
    view = finder.findRequiredView(source, R.id.topic_category_avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.topic_category_avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.topic_category_home_creator_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.topic_category_home_creator_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.topic_category_reply_number, "field 'mReplyNumber'");
    target.mReplyNumber = finder.castView(view, R.id.topic_category_reply_number, "field 'mReplyNumber'");
    view = finder.findRequiredView(source, R.id.topic_category_create_time, "field 'mCreateTime'");
    target.mCreateTime = finder.castView(view, R.id.topic_category_create_time, "field 'mCreateTime'");
    view = finder.findRequiredView(source, R.id.topic_category_approve_icon, "field 'mApproveIcon'");
    target.mApproveIcon = finder.castView(view, R.id.topic_category_approve_icon, "field 'mApproveIcon'");
    view = finder.findRequiredView(source, R.id.topic_category_approve_num, "field 'mApproveNum'");
    target.mApproveNum = finder.castView(view, R.id.topic_category_approve_num, "field 'mApproveNum'");
    view = finder.findRequiredView(source, R.id.topic_category_approve_circle, "field 'mApproveCircle'");
    // mApproveCircle is declared as a plain View, so the found view is stored without a castView
    // step.
    target.mApproveCircle = view;
    view = finder.findRequiredView(source, R.id.topic_category_approve_thumb, "field 'mApproveThumb'");
    target.mApproveThumb = finder.castView(view, R.id.topic_category_approve_thumb, "field 'mApproveThumb'");
    view = finder.findRequiredView(source, R.id.topic_category_home_creator_vip_icon, "field 'mVipIcon'");
    target.mVipIcon = finder.castView(view, R.id.topic_category_home_creator_vip_icon, "field 'mVipIcon'");
    view = finder.findRequiredView(source, R.id.topic_category_recommend_icon, "field 'mRecommendIcon'");
    target.mRecommendIcon = finder.castView(view, R.id.topic_category_recommend_icon, "field 'mRecommendIcon'");
    view = finder.findRequiredView(source, R.id.topic_category_card_view, "field 'mCardView'");
    target.mCardView = finder.castView(view, R.id.topic_category_card_view, "field 'mCardView'");
    return unbinder;
  }

  /**
   * Protected, so a subclass can override it to return its own unbinder; it receives the same
   * target whose fields bindViews fills.
   */
  protected TopicCategoryViewHolderUnbinder<T> createUnbinder(T target) {
    return new TopicCategoryViewHolderUnbinder<T>(target);
  }
}
