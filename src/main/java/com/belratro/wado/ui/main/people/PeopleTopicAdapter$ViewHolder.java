package com.belratro.wado.ui.main.people;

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

public class PeopleTopicAdapter$ViewHolder {
    @BindView(2131559527)
    View mApproveCircle;
    @BindView(2131559541)
    ImageView mApproveIcon;
    @BindView(2131559540)
    LinearLayout mApproveLayout;
    @BindView(2131559542)
    TextView mApproveNum;
    @BindView(2131559528)
    ImageView mApproveThumb;
    @BindView(2131559524)
    LinearLayout mBiuLayout;
    @BindView(2131559535)
    TextView mCreateTime;
    @BindView(2131559515)
    CardView mMainCardView;
    @BindView(2131559514)
    RelativeLayout mMainLayout;
    @BindView(2131559529)
    TextView mRecommendIcon;
    @BindView(2131559536)
    RippleView mRecommendPkLyRipple;
    @BindView(2131559539)
    TextView mRecommendPkNum;
    @BindView(2131559543)
    RippleView mReplyLayoutRipple;
    @BindView(2131559550)
    LinearLayout mReplyListLayout;
    @BindView(2131559549)
    RippleView mReplyListLayoutRipple;
    @BindView(2131559545)
    TextView mReplyNumber;
    @BindView(2131559547)
    TextView mShareCount;
    @BindView(2131559537)
    RippleView mShareLayoutRipple;
    @BindView(2131559530)
    TextView mTopicContext;
    @BindView(2131559526)
    SimpleDraweeView mTopicImage;
    @BindView(2131559525)
    RippleView mTopicImageRipple;
    @BindView(2131559516)
    RelativeLayout mUserLayout;
    final PeopleTopicAdapter adapter;

    public PeopleTopicAdapter$ViewHolder(PeopleTopicAdapter peopleTopicAdapter, View view) {
        this.adapter = peopleTopicAdapter;
        ButterKnife.bind(this, view);
    }
}
