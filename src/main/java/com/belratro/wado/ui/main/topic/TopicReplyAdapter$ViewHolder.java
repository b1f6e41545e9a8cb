package com.belratro.wado.ui.main.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;

public class TopicReplyAdapter$ViewHolder {
    @BindView(R.id.topic_reply_avatar_ly)
    View mAvatarLy;
    @BindView(R.id.topic_reply_user_avatar)
    SimpleDraweeView mUserAvatar;
    @BindView(R.id.topic_reply_vip_flag)
    ImageView mVipFlag;
    @BindView(R.id.topic_reply_username)
    TextView mUsername;
    @BindView(R.id.topic_reply_create_time)
    TextView mCreateTime;
    @BindView(R.id.topic_reply_text)
    TextView mReplyText;
    @BindView(R.id.topic_reply_image_ly)
    View mReplyImageLy;
    @BindView(R.id.topic_reply_image)
    SimpleDraweeView mReplyImage;
    @BindView(R.id.topic_reply_image_mask)
    View mReplyImageMask;
    @BindView(R.id.topic_reply_launching_ly)
    View mLaunchingLy;
    @BindView(R.id.topic_reply_launching)
    View mLaunching;
    @BindView(R.id.topic_reply_launching_retry)
    View mLaunchingRetry;
    @BindView(R.id.topic_reply_approve_ly)
    View mApproveLy;
    @BindView(R.id.topic_reply_approve_icon)
    ImageView mApproveIcon;
    @BindView(R.id.topic_reply_approve_num)
    TextView mApproveNum;

    public TopicReplyAdapter$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
