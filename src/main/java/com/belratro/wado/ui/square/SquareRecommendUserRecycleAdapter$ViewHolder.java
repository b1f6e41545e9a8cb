/*
 * Row holder for the recommended-user list: the constructor wraps the row view and immediately
 * fills the @BindView fields from it with ButterKnife, so they are ready once construction
 * returns. It also keeps the adapter that created it.
 */
package com.belratro.wado.ui.square;

import android.support.v7.widget.RecyclerView;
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

public class SquareRecommendUserRecycleAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.invitation_layout)
    LinearLayout mInvitationLayout;

    /**
     * Declared as a plain View, so the view at contact_invitation may be of any class.
     */
    @BindView(R.id.contact_invitation)
    View mInvitationView;

    @BindView(R.id.contact_invitation_qq)
    RippleView mInvitationQq;

    @BindView(R.id.contact_invitation_wechat)
    RippleView mInvitationWechat;

    @BindView(R.id.contact_user_layout)
    RelativeLayout mFollowContactUserLayout;

    @BindView(R.id.contact_user_title)
    TextView mFollowContactUserTitle;

    @BindView(R.id.contact_user_avatar)
    SimpleDraweeView mFollowContactUserAvatar;

    @BindView(R.id.contact_user_name)
    TextView mFollowContactUserName;

    @BindView(R.id.contact_user_follow_icon)
    ImageView mFollowContactFollowIcon;

    @BindView(R.id.contact_user_vip)
    ImageView mContactUserVipIcon;

    @BindView(R.id.recommend_user_layout)
    RelativeLayout mFollowRecommendUserLayout;

    @BindView(R.id.recommend_user_title)
    TextView mFollowRecommendUserTitle;

    @BindView(R.id.recommend_user_avatar)
    SimpleDraweeView mFollowRecommendUserAvatar;

    @BindView(R.id.recommend_user_name)
    TextView mFollowRecommendUserName;

    @BindView(R.id.recommend_user_signature)
    TextView mFollowRecommendUserSignature;

    @BindView(R.id.recommend_user_follow_icon)
    ImageView mFollowRecommendFollowIcon;

    /**
     * Container for the three numbered topic slots; image n and text n below share the same index
     * in their ids.
     */
    @BindView(R.id.recommend_user_topic_layout)
    LinearLayout mFollowRecommendUserTopicLayout;

    @BindView(R.id.recommend_user_topic_image1)
    SimpleDraweeView mFollowRecommendUserTopicImage1;

    @BindView(R.id.recommend_user_topic_image2)
    SimpleDraweeView mFollowRecommendUserTopicImage2;

    @BindView(R.id.recommend_user_topic_image3)
    SimpleDraweeView mFollowRecommendUserTopicImage3;

    @BindView(R.id.recommend_user_topic_text1)
    TextView mFollowRecommendUserTopicText1;

    @BindView(R.id.recommend_user_topic_text2)
    TextView mFollowRecommendUserTopicText2;

    @BindView(R.id.recommend_user_topic_text3)
    TextView mFollowRecommendUserTopicText3;

    @BindView(R.id.layout_user)
    RelativeLayout mUserLayout;

    @BindView(R.id.vip_icon)
    ImageView mVipIcon;

    @BindView(R.id.gif_icon1)
    ImageView mGifIcon1;

    @BindView(R.id.gif_icon2)
    ImageView mGifIcon2;

    @BindView(R.id.gif_icon3)
    ImageView mGifIcon3;

    /**
     * Ripple wrappers around the two cards' avatar and follow views and the topic row.
     */
    @BindView(R.id.contact_user_avatar_ripple)
    RippleView mContactUserAvatarRipple;

    @BindView(R.id.contact_user_follow_ripple)
    RippleView mContactUserFollowRipple;

    @BindView(R.id.recommend_user_avatar_ripple)
    RippleView mRecommendUserAvatarRipple;

    @BindView(R.id.recommend_user_follow_ripple)
    RippleView mRecommendUserFollowRipple;

    @BindView(R.id.recommend_user_topic_layout_ripple)
    RippleView mRecommendTopicLayoutRipple;

    /**
     * Final reference to the owning adapter, fixed by the constructor and reachable from package
     * code.
     */
    final SquareRecommendUserRecycleAdapter adapter;

    public SquareRecommendUserRecycleAdapter$ViewHolder(SquareRecommendUserRecycleAdapter adapter, View view) {
        // Java requires super(view) to come first. bind runs last so it sets fields on a fully
        // constructed holder, and it throws if any required id is missing from view.
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
