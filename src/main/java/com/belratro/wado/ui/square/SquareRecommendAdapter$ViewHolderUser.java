package com.belratro.wado.ui.square;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.ui.widget.RippleView;

public class SquareRecommendAdapter$ViewHolderUser {
    @BindView
    SimpleDraweeView mAvatar;
    @BindView
    RippleView mAvatarRipple;
    @BindView
    RippleView mFollowRipple;
    @BindView
    ImageView mGifIcon1;
    @BindView
    ImageView mGifIcon2;
    @BindView
    ImageView mGifIcon3;
    @BindView
    CardView mItemCardView;
    @BindView
    TextView mSignature;
    @BindView
    SimpleDraweeView mTopicImage1;
    @BindView
    SimpleDraweeView mTopicImage2;
    @BindView
    SimpleDraweeView mTopicImage3;
    @BindView
    LinearLayout mTopicLayout;
    @BindView
    RippleView mTopicRipple;
    @BindView
    TextView mTopicText1;
    @BindView
    TextView mTopicText2;
    @BindView
    TextView mTopicText3;
    @BindView
    RelativeLayout mUserLayout;
    @BindView
    TextView mUserName;
    @BindView
    ImageView mVipIcon;
    final SquareRecommendAdapter adapter;

    public SquareRecommendAdapter$ViewHolderUser(SquareRecommendAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
