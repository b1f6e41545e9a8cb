/*
 * Holds one row of the big-image topic list: the owning adapter plus the row's views. The
 * @BindView annotations mark those views for Butter Knife to fill. The constructor binds them
 * right away, so once it returns without throwing, every annotated field refers to a view inside
 * itemView. The closures in this package then read those fields when a tap or ripple completes.
 */
package com.belratro.wado.ui.hot;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.ui.widget.RippleView;

/**
 * Fields are package-private so the binder can assign them directly and the closures can read
 * them.
 */
public class TopicCategoryBigImageAdapter$ViewHolder extends RecyclerView.ViewHolder {

    /**
     * The owning adapter, fixed for the holder's lifetime and set before binding runs.
     */
    final TopicCategoryBigImageAdapter adapter;
    @BindView(R.id.event_ripple)
    RippleView mAttendRipple;
    @BindView(R.id.item_card_view)
    CardView mItemCardView;
    @BindView(R.id.user_layout)
    RelativeLayout mUserLayout;
    @BindView(R.id.avatar)
    SimpleDraweeView mAvatar;
    @BindView(R.id.item_avatar_ripple)
    RippleView mAvaterRipple;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.vip_icon)
    ImageView mVipIcon;
    @BindView(R.id.attend_to_other)
    ImageButton mAttendOther;
    @BindView(R.id.topic_image)
    SimpleDraweeView mTopicImage;
    @BindView(R.id.recommend_icon)
    TextView mRecommendIcon;
    @BindView(R.id.image_ripple)
    RippleView mTopicImageRipple;
    @BindView(R.id.item_topic_context)
    TextView mTopicContext;
    @BindView(R.id.item_recommend_pk_ripple)
    RippleView mRecommendPkRipple;
    @BindView(R.id.item_create_time)
    TextView mCreateTime;
    @BindView(R.id.item_recommend_pk_num)
    TextView mRecommendPkNum;
    @BindView(R.id.biu_layout)
    LinearLayout mBiuLayout;
    @BindView(R.id.approve_circle)
    View mApproveCircle;
    @BindView(R.id.approve_thumb)
    ImageView mApproveThumb;
    @BindView(R.id.item_approve_layout)
    LinearLayout mApproveLayout;
    @BindView(R.id.approve_icon)
    ImageView mApproveIcon;
    @BindView(R.id.approve_num)
    TextView mApproveNum;
    @BindView(R.id.item_reply_layout_ripple)
    RippleView mReplyLayoutRipple;
    @BindView(R.id.item_reply_number)
    TextView mReplyNumber;
    @BindView(R.id.item_reply_list_layout_ripple)
    RippleView mReplyListLayoutRipple;
    @BindView(R.id.item_reply_list_layout)
    LinearLayout mReplyListLayout;
    @BindView(R.id.item_share_layout_ripple)
    RippleView mShareLayoutRipple;
    @BindView(R.id.item_share_num)
    TextView mShareCount;

    /**
     * itemView must already contain every annotated id, because binding happens inside this
     * constructor.
     */
    public TopicCategoryBigImageAdapter$ViewHolder(TopicCategoryBigImageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Searches itemView for each annotated view and assigns it. A missing or mistyped view
        // throws here, so construction fails instead of producing a holder with null fields.
        ButterKnife.bind(this, itemView);
    }
}
