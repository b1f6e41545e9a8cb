package com.belratro.wado.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.ui.widget.RippleView;

public class FollowMasterAdapter$ViewHolder {
    @BindView
    RelativeLayout mItemLayout;
    @BindView
    SimpleDraweeView mAvatar;
    @BindView
    ImageView mVipIcon;
    @BindView
    TextView mUserName;
    @BindView
    TextView mSignature;
    @BindView
    RippleView mFollowRipple;
    @BindView
    ImageView mFollowOption;

    final FollowMasterAdapter adapter;

    public FollowMasterAdapter$ViewHolder(FollowMasterAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
