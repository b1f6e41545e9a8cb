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

public class SquareRecommendAdapter$ViewHolderBiu {
    @BindView
    View mApproveCircle;
    @BindView
    ImageView mApproveIcon;
    @BindView
    LinearLayout mApproveLayout;
    @BindView
    TextView mApproveNum;
    @BindView
    ImageView mApproveThumb;
    @BindView
    RippleView mAttendRipple;
    @BindView
    SimpleDraweeView mAvatar;
    @BindView
    RippleView mAvatarRipple;
    @BindView
    LinearLayout mBiuLayout;
    @BindView
    RelativeLayout mBiuUserLayout;
    @BindView
    RippleView mChoiceReasonLayout;
    @BindView
    View mChoiceReasonLine;
    @BindView
    TextView mChoiceReasonText;
    @BindView
    TextView mCreateTime;
    @BindView
    RelativeLayout mItemLayout;
    @BindView
    CardView mMainLayout;
    @BindView
    TextView mRecommendIcon;
    @BindView
    TextView mRecommendIconBottom;
    @BindView
    RippleView mRecommendPkLyRipple;
    @BindView
    TextView mRecommendPkNum;
    @BindView
    RippleView mReplyLayoutRipple;
    @BindView
    LinearLayout mReplyListLayout;
    @BindView
    RippleView mReplyListLayoutRipple;
    @BindView
    TextView mReplyNumber;
    @BindView
    TextView mShareCount;
    @BindView
    RippleView mShareLayoutRipple;
    @BindView
    TextView mTopicContext;
    @BindView
    SimpleDraweeView mTopicImage;
    @BindView
    RippleView mTopicImageRipple;
    @BindView
    TextView mUserName;
    @BindView
    ImageView mVipIcon;
    final SquareRecommendAdapter adapter;

    public SquareRecommendAdapter$ViewHolderBiu(SquareRecommendAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
