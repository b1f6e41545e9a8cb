/*
 * Holds the views of one follow-list row so the adapter can reuse them without new lookups. The
 * constructor stores the owning adapter and then lets ButterKnife fill every annotated field from
 * the row view.
 */
package com.belratro.wado.ui.login;

import com.belratro.wado.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.ui.widget.RippleView;

public class FollowMasterAdapter$ViewHolder {
    @BindView(R.id.follow_master_item_layout)
    RelativeLayout mItemLayout;
    @BindView(R.id.follow_master_avatar)
    SimpleDraweeView mAvatar;
    @BindView(R.id.follow_master_vip_icon)
    ImageView mVipIcon;
    @BindView(R.id.follow_master_user_name)
    TextView mUserName;
    @BindView(R.id.follow_master_signature)
    TextView mSignature;
    @BindView(R.id.follow_master_follow_ripple)
    RippleView mFollowRipple;
    @BindView(R.id.follow_master_follow_option)
    ImageView mFollowOption;

    final FollowMasterAdapter adapter;

    public FollowMasterAdapter$ViewHolder(FollowMasterAdapter adapter, View view) {
        this.adapter = adapter;
        // Binding must come before the holder is used, since every view field stays null until
        // this call returns.
        ButterKnife.bind(this, view);
    }
}
