package com.belratro.wado.ui.hot;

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
  @BindView(2131558808)
  SimpleDraweeView mTopicImage;

  @BindView(2131559194)
  RippleView mAvatarRipple;

  @BindView(2131559584)
  RippleView mTopicImageLayoutRipple;

  @BindView(2131559530)
  TextView mTopicContent;

  @BindView(2131559195)
  SimpleDraweeView mAvatar;

  @BindView(2131559198)
  TextView mUserName;

  @BindView(2131559423)
  TextView mReplyNumber;

  @BindView(2131559589)
  TextView mCreateTime;

  @BindView(2131559421)
  ImageView mApproveIcon;

  @BindView(2131559422)
  TextView mApproveNum;

  @BindView(2131559585)
  View mApproveCircle;

  @BindView(2131559586)
  ImageView mApproveThumb;

  @BindView(2131559199)
  ImageView mVipIcon;

  @BindView(2131559587)
  TextView mRecommendIcon;

  @BindView(2131559583)
  CardView mCardView;

  public TopicCategoryAdapter$ViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
