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
    @BindView(2131559370)
    RelativeLayout mItemLayout;
    @BindView(2131559371)
    SimpleDraweeView mAvatar;
    @BindView(2131559374)
    ImageView mVipIcon;
    @BindView(2131559373)
    TextView mUserName;
    @BindView(2131559375)
    TextView mSignature;
    @BindView(2131559376)
    RippleView mFollowRipple;
    @BindView(2131559377)
    ImageView mFollowOption;

    final FollowMasterAdapter adapter;

    public FollowMasterAdapter$ViewHolder(FollowMasterAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
