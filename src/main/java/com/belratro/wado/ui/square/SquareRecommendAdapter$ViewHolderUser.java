/*
 * Keeps 19 views of one list item, including numbered topic image, text and GIF-icon slots one to
 * three, plus the adapter that created it. All view fields are filled through ButterKnife in the
 * constructor.
 */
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
import com.belratro.wado.R;
import com.belratro.wado.ui.widget.RippleView;

public class SquareRecommendAdapter$ViewHolderUser {
    @BindView(R.id.square_recommend_user_avatar)
    SimpleDraweeView mAvatar;
    @BindView(R.id.avatar_ripple)
    RippleView mAvatarRipple;
    @BindView(R.id.follow_ripple)
    RippleView mFollowRipple;
    @BindView(R.id.square_recommend_user_gif_icon1)
    ImageView mGifIcon1;
    @BindView(R.id.square_recommend_user_gif_icon2)
    ImageView mGifIcon2;
    @BindView(R.id.square_recommend_user_gif_icon3)
    ImageView mGifIcon3;
    @BindView(R.id.main_cardview)
    CardView mItemCardView;
    @BindView(R.id.square_recommend_user_signature)
    TextView mSignature;
    @BindView(R.id.user_topic_1)
    SimpleDraweeView mTopicImage1;
    @BindView(R.id.user_topic_2)
    SimpleDraweeView mTopicImage2;
    @BindView(R.id.user_topic_3)
    SimpleDraweeView mTopicImage3;
    @BindView(R.id.user_topic_ly)
    LinearLayout mTopicLayout;
    @BindView(R.id.user_topic_ripple)
    RippleView mTopicRipple;
    @BindView(R.id.topic_text_1)
    TextView mTopicText1;
    @BindView(R.id.topic_text_2)
    TextView mTopicText2;
    @BindView(R.id.topic_text_3)
    TextView mTopicText3;
    @BindView(R.id.square_recommend_user_layout)
    RelativeLayout mUserLayout;
    @BindView(R.id.username)
    TextView mUserName;
    @BindView(R.id.vip_flag)
    ImageView mVipIcon;
    /**
     * Final, so the holder stays tied to the adapter given at construction.
     */
    final SquareRecommendAdapter adapter;

    public SquareRecommendAdapter$ViewHolderUser(SquareRecommendAdapter adapter, View view) {
        this.adapter = adapter;
        // After this returns, every view field is set. A view missing from the layout or of the
        // wrong type throws instead, and construction does not complete.
        ButterKnife.bind(this, view);
    }
}
