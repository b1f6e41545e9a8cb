/*
 * Holds the views of one row in a topic-category RecyclerView list, with one field per child view,
 * and fills them all when the holder is constructed. ButterKnife reads each @BindView id and
 * assigns the matching view from the row, so the adapter can set images, counts and text without
 * looking views up itself.
 */
package com.belratro.wado.ui.hot;

import com.belratro.wado.R;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.ui.widget.RippleView;

class TopicCategoryAdapter$ViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.topic_category_topic_image)
  SimpleDraweeView mTopicImage;

  @BindView(R.id.topic_category_avatar_ripple)
  RippleView mAvatarRipple;

  @BindView(R.id.topic_category_topic_image_layout_ripple)
  RippleView mTopicImageLayoutRipple;

  @BindView(R.id.item_topic_context)
  TextView mTopicContent;

  @BindView(R.id.topic_category_avatar)
  SimpleDraweeView mAvatar;

  @BindView(R.id.topic_category_home_creator_name)
  TextView mUserName;

  @BindView(R.id.topic_category_reply_number)
  TextView mReplyNumber;

  @BindView(R.id.topic_category_create_time)
  TextView mCreateTime;

  @BindView(R.id.topic_category_approve_icon)
  ImageView mApproveIcon;

  @BindView(R.id.topic_category_approve_num)
  TextView mApproveNum;

  /**
   * Typed as plain View, so the binder stores the found view without a cast; every other field is
   * cast to its declared type.
   */
  @BindView(R.id.topic_category_approve_circle)
  View mApproveCircle;

  @BindView(R.id.topic_category_approve_thumb)
  ImageView mApproveThumb;

  @BindView(R.id.topic_category_home_creator_vip_icon)
  ImageView mVipIcon;

  @BindView(R.id.topic_category_recommend_icon)
  TextView mRecommendIcon;

  @BindView(R.id.topic_category_card_view)
  CardView mCardView;

  public TopicCategoryAdapter$ViewHolder(View itemView) {
    super(itemView);
    // Runs after super, so every view field is still null until this call returns.
    ButterKnife.bind(this, itemView);
  }
}
